/*
 * Handles account registration and the SMS verification code. register() checks locally that the
 * two password entries match, then posts the phone, password and code. yzm() checks the phone
 * format, requests a code and runs a 60-second countdown on the view. Server replies are JSON with
 * "code" and "info", where code "1" means success.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.RegisterContract;
import com.example.zhang.zukelianmeng.Util.RegularUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPrespnter implements RegisterContract.Presenter {
    private RegisterContract.View view;
    private Context context;
    private String url = "https://www.rentals.example/index.php?m=api&c=login&a=register";
    private final LoadDialog loadDialog;

    public RegisterPrespnter(RegisterContract.View view, Context context) {
        this.view = view;
        this.context = context;
        loadDialog = new LoadDialog(context);
    }

    @Override
    public void register(String phone, String yzm, String password, String againPassword) {
        // A mismatch stops here and sends nothing; no other field is checked locally.
        if (!password.equals(againPassword)) {
            view.showRegisterInfo("两次输入的密码不一致");
        } else {
            OkGo.<String>post(url)
                    .params("phone", phone)
                    .params("password", password)
                    .params("cerify_code", yzm)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            loadDialog.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String code = jsonObject.getString("code");
                                String info = jsonObject.getString("info");
                                // The info text is shown for both success and failure; only code
                                // "1" also calls registerSuccess. If the body cannot be parsed,
                                // nothing is shown.
                                view.showRegisterInfo(info);
                                if (code.equals("1")) {
                                    view.registerSuccess();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            loadDialog.dismiss();
                        }
                    });
        }
    }

    //验证码处理
    private String yzmURL = "https://www.rentals.example/index.php?m=api&c=login&a=verify_code";
    /**
     * Countdown length in milliseconds: 60,000, ticking once per second.
     */
    private int yzmTime = 60 * 1000;

    @Override
    public void yzm(String phone) {
        if (RegularUtil.matchPhone(phone)) {
            // The code request and the countdown do not depend on each other: the timer starts
            // straight away, whatever the server replies.
            OkGo.<String>post(yzmURL)
                    .params("phone", phone)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String info = jsonObject.getString("info");
                                view.showRegisterInfo(info);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

            //验证码倒计时处理
            CountDownTimer countDownTimer = new CountDownTimer(yzmTime, 1000l) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59,400 ms remaining shows as "59".
                    long seconds = millisUntilFinished / 1000;
                    view.countdown(String.valueOf(seconds),false);
                }

                @Override
                public void onFinish() {
                    // Ticks pass false with the seconds text; the finish restores the "获取验证码"
                    // label and passes true.
                    view.countdown("获取验证码",true);
                }
            };
            // Each call with a valid phone starts a new timer, and this method keeps no reference
            // to it.
            countDownTimer.start();
        } else {
            view.showRegisterInfo("请输入正确的手机号码");
        }
    }
}
