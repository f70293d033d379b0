/*
 * Second withdrawal step: collects the payout account and an SMS code, then posts them with the
 * amount from WithdrawalsActivity. Tapping the code link posts to the SMS endpoint and starts a
 * countdown that locks the link until it ends. The submit button checks both fields and posts the
 * withdrawal behind a LoadDialog. If the JSON code is "1", it calls activityFinsh and closes the
 * screen. onDestroy cancels any running countdown so it stops updating the link once the screen is
 * gone.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsTwoActivity extends Base_Activity implements View.OnClickListener {
    private LinearLayout linearLayout;
    private TextView textView, tvYzm;
    private EditText editText, editYzm;
    private Button button;
    private String type;
    private String money;
    private String zfbURL = "https://www.service-host.example/index.php?m=Api&c=Pay&a=withdraw";
    private String yzmURL = "https://www.service-host.example/index.php?m=Api&c=Pay&a=get_sms_code";
    private LoadDialog loadDialog;
    /**
     * Countdown length in milliseconds (60 seconds), ticking once a second.
     */
    private int yzmTime = 60000;
    /**
     * Holds the latest countdown so onDestroy can cancel it; it is null until the link is first
     * tapped.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int setview() {
        return R.layout.withdrawals_two_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("提现");
        linearLayout = (LinearLayout) findViewById(R.id.Ll_withdrawalsTwo);
        textView = (TextView) findViewById(R.id.Tv_withdrawalsTwo);
        editText = (EditText) findViewById(R.id.Edit_withdrawalsTwo);
        button = (Button) findViewById(R.id.Btn_withdrawalsTwo);
        tvYzm = (TextView) findViewById(R.id.Tv_yzm_withdrawalsTwo);
        editYzm = (EditText) findViewById(R.id.Edit_yzm_withdrawalsTwo);
    }

    @Override
    public void setbase() {
        // Both extras come from WithdrawalsActivity; in this file, type only changes the label
        // below.
        type = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");

        if (type.equals("zfb")) {
            textView.setText("填写支付宝账户");
        }
        loadDialog = new LoadDialog(this);
        tvYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends no parameters and only logs the reply; the countdown below starts whatever
                // the outcome.
                OkGo.<String>post(yzmURL)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e("TAG",response.body());
                            }
                        });
                // The link is disabled during the countdown so it cannot start a second request
                // and timer.
                tvYzm.setClickable(false);
                countDownTimer = new CountDownTimer(yzmTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left; for example, 42500 ms shows as "42s".
                        long time = millisUntilFinished / 1000;
                        tvYzm.setText(String.valueOf(time  + "s"));
                    }

                    @Override
                    public void onFinish() {
                        // Restores the label and enables the link for another request.
                        tvYzm.setText("获取验证码");
                        tvYzm.setClickable(true);
                    }
                }.start();
            }
        });
    }

    @Override
    public void onClickListener() {
        button.setOnClickListener(this);
    }

    @Override
    public Base_Activity getactiviy() {
        return null;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }

    @Override
    public void onClick(View view) {
        String account = editText.getText().toString();
        String yzm = editYzm.getText().toString();
        // The account is checked before the code, so only the first empty field is reported.
        if (account.equals("")) {
            ToastUtils.toastShow(context, "账户为空", Toast.LENGTH_SHORT);
        } else if (yzm.equals("")) {
            ToastUtils.toastShow(context, "验证码为空", Toast.LENGTH_SHORT);
        } else {
            PostRequest<String> stringPostRequest = OkGo.<String>post(zfbURL);
            // The amount is sent as the text entered on the first screen.
            stringPostRequest.params("money", money)
                    .params("recipient", account)
                    .params("sms_code", yzm)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            loadDialog.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                String info = jsonObject.getString("info");
                                // The server's info message is shown whatever the code.
                                ToastUtils.toastShow(context, info, Toast.LENGTH_SHORT);
                                if (code.equals("1")) {
                                    // Only code "1" counts as success: activityFinsh runs, then
                                    // this screen closes.
                                    activityFinsh();
                                    finish();
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks code or info, is only
                                // logged, and the screen stays open.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after success or failure, so the dialog is dismissed after
                            // either outcome.
                            loadDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the code link was never tapped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
