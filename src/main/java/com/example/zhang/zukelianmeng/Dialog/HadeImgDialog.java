/*
 * Bottom sheet offering two ways to get a photo: pick one from storage or take one with the
 * camera. Each tap first asks for the matching runtime permission through Permissions4M on the
 * given Activity. On a grant it opens GalleryFinal, with request code 1001 for the gallery and
 * 1002 for the camera. Both paths share one result callback, which passes the first photo's path
 * to OnImgHanlderResultCallback and dismisses the sheet. A custom rationale shows an AlertDialog
 * whose confirm button repeats the request in rationale mode. The constructor's context must also
 * be an Activity, because onCreate casts it.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.util.List;

public class HadeImgDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Activity that Permissions4M requests permissions through; kept separately from the dialog's
     * context.
     */
    private Activity activity;
    private TextView tvChoice;
    private TextView tvBeat;
    private OnImgHanlderResultCallback onImgHanlderResultCallback;

    public void setOnImgHanlderResultCallback(OnImgHanlderResultCallback onImgHanlderResultCallback) {
        this.onImgHanlderResultCallback = onImgHanlderResultCallback;
    }

    public HadeImgDialog(Context context, Activity activity) {
        super(context, R.style.My_dialog);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_hade_img);

        // Anchored to the bottom and stretched to full screen width; the height follows the
        // layout.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕
        getWindow().setAttributes(p);     //设置生效

        tvChoice = (TextView) findViewById(R.id.Tv_choice_hade_dialog);
        tvBeat = (TextView) findViewById(R.id.Tv_beat_hade_dialog);

        tvChoice.setOnClickListener(this);
        tvBeat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Tv_choice_hade_dialog:
                // Storage permission uses request code 1; only a grant opens the single-photo
                // gallery with the shared callback.
                Permissions4M.get(activity).requestCodes(1).requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        ToastUtils.toastShow(context, "读取SD卡成功", Toast.LENGTH_LONG);
                        GalleryFinal.openGallerySingle(1001, onHanlderResultCallback);
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        // Denial only shows a toast; the sheet stays open so the user can try
                        // again.
                        ToastUtils.toastShow(context, "读取SD卡失败", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                        ToastUtils.toastShow(context, "请打开读取SD权限", Toast.LENGTH_LONG);
                    }
                }).requestCustomRationaleListener(new ListenerWrapper.PermissionCustomRationaleListener() {
                    @Override
                    public void permissionCustomRationale(final int requestCode) {

                        new AlertDialog.Builder(context).setMessage("SD卡申请：\n我们需要您开启SD卡读取权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Repeats the storage request with the same code 1 in rationale
                                // mode.
                                Permissions4M.get(activity).requestOnRationale().requestCodes(1).requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request();

                            }
                        }).show();
                    }
                }).request();
                break;
            case R.id.Tv_beat_hade_dialog://打开相机
                // Camera permission also uses request code 1; each request carries its own
                // listener, so the two are told apart by listener rather than by code.
                Permissions4M.get(activity).requestCodes(1).requestPermissions(Manifest.permission.CAMERA).requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        ToastUtils.toastShow(context, "相机权限授权成功", Toast.LENGTH_LONG);
                        // Code 1002 tells the camera result apart from the gallery's 1001, though
                        // both land in the same callback.
                        GalleryFinal.openCamera(1002, onHanlderResultCallback);
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        ToastUtils.toastShow(context, "相机权限授权失败", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                        ToastUtils.toastShow(context, "请打开相机权限", Toast.LENGTH_LONG);
                    }
                }).requestCustomRationaleListener(new ListenerWrapper.PermissionCustomRationaleListener() {
                    @Override
                    public void permissionCustomRationale(final int requestCode) {

                        new AlertDialog.Builder(context).setMessage("相机权限申请：\n我们需要您开启相机权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Repeats the camera request in rationale mode; the builder calls
                                // are in a different order than on the storage path but set the
                                // same values.
                                Permissions4M.get(activity).requestOnRationale().requestPermissions(Manifest.permission.CAMERA).requestCodes(1).request();
                            }
                        }).show();
                    }
                }).request();
                break;
        }
    }

    /**
     * Field initializer, so the callback exists before any click that passes it to GalleryFinal.
     */
    final GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
            // Only the first photo is used, matching the single-pick and camera modes that open
            // it.
            PhotoInfo photoInfo = resultList.get(0);
            if (onImgHanlderResultCallback != null) {
                onImgHanlderResultCallback.onHanlderSuccess(photoInfo.getPhotoPath());
            }
            // The sheet closes after a success even when no callback is registered.
            dismiss();
        }

        // Failures are ignored, and the sheet stays open.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    public interface OnImgHanlderResultCallback {
        void onHanlderSuccess(String path);
    }
}
