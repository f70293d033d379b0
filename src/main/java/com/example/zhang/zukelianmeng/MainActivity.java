/*
 * Launcher screen. It makes the status bar transparent and light, then asks for fine-location
 * permission through Permissions4M. A grant or a denial starts a one-second timer, and the second
 * timer run opens the advertisement screen and finishes this one. A rationale request shows a
 * dialog that cannot be cancelled, and its button re-requests the permission with the same
 * handling. The timer and its countdown field are shared by every callback path, and onDestroy
 * cancels the timer.
 */
package com.example.zhang.zukelianmeng;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Activity.AdvertisementActivity;
import com.example.zhang.zukelianmeng.Util.StatusBarUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * java.util.Timer runs the task on its own thread, which is why the task hops to the UI thread
     * before touching state or starting activities.
     */
    Timer timer = new Timer();
    /**
     * Countdown of timer runs: the first run at delay 0 leaves 1, and the run one second later
     * reaches 0 and navigates, so the ad appears about one second after the permission result.
     */
    private int anInt = 2;
    TimerTask task = new TimerTask() {
        public void run() {
            // 倒计时结束后进入广告页
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    anInt--;
                    // Only the exact value 0 navigates, so later runs before onDestroy cancels the
                    // timer drive anInt negative without launching the ad screen again.
                    if (anInt == 0) {
                        startActivity(new Intent(MainActivity.this, AdvertisementActivity.class));
                        finish();
                    }
                }
            });

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

        Permissions4M.get(MainActivity.this)
                .requestPermissions("android.permission.ACCESS_FINE_LOCATION")
                .requestUnderM(true)
                .requestCodes(1)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        ToastUtils.toastShow(MainActivity.this, "地理位置权限授权成功", Toast.LENGTH_LONG);
                        // The timer is also started on denial, so the app moves on whether or not
                        // location is allowed.
                        timer.schedule(task, 0, 1000);
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        ToastUtils.toastShow(MainActivity.this, "地理位置权限授权失败", Toast.LENGTH_LONG);
                        timer.schedule(task, 0, 1000);
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                        // Only shows a hint here; the timer is started only from the grant and
                        // denial callbacks.
                        ToastUtils.toastShow(MainActivity.this, "请打开地理位置权限", Toast.LENGTH_LONG);
                    }
                }).requestCustomRationaleListener(new ListenerWrapper.PermissionCustomRationaleListener() {
                    @Override
                    public void permissionCustomRationale(final int requestCode) {
                        // setCancelable(false) leaves the confirm button as the way out, and that
                        // button requests the permission again.
                        new AlertDialog.Builder(MainActivity.this)
                                .setMessage("地理位置权限申请：\n我们需要您开启地理位置权限").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Permissions4M.get(MainActivity.this)
                                        .requestUnderM(true)
                                        .requestPermissions("android.permission.ACCESS_FINE_LOCATION").requestCodes(1)
                                        .requestListener(new ListenerWrapper.PermissionRequestListener() {
                                            @Override
                                            public void permissionGranted(int requestCode) {
                                                ToastUtils.toastShow(MainActivity.this, "地理位置权限授权成功", Toast.LENGTH_LONG);
                                                timer.schedule(task, 0, 1000);
                                            }

                                            @Override
                                            public void permissionDenied(int requestCode) {
                                                ToastUtils.toastShow(MainActivity.this, "地理位置权限授权失败", Toast.LENGTH_LONG);
                                                timer.schedule(task, 0, 1000);
                                            }

                                            @Override
                                            public void permissionRationale(int requestCode) {
                                                ToastUtils.toastShow(MainActivity.this, "请打开地理位置权限", Toast.LENGTH_LONG);
                                            }
                                        }).request();
                            }
                        }).show();

                    }
                }).request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further timer runs so none can start the advertisement screen after this activity
        // is destroyed.
        timer.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to Permissions4M so it can call the granted or denied listener
        // registered in onCreate.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
