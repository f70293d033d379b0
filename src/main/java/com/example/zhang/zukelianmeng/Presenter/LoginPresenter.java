/*
 * Checks a phone number locally, then posts the phone, password and account type to the login
 * endpoint and reports the result. The server's info text is shown for every parsed reply. On code
 * "1", the identity type from the response is passed to the view and stored in shared preferences.
 * A LoadDialog covers the request from start to finish.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;

import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.LoginContract;
import com.example.zhang.zukelianmeng.Util.RegularUtil;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter{
    private String url="https://www.house-api.example/index.php?m=api&c=login&a=check_login";

    private LoginContract.View view;
    private final LoadDialog loadDialog;
    private Context context;

    public LoginPresenter(LoginContract.View view, Context context) {
        this.view = view;
        this.context=context;
        loadDialog=new LoadDialog(context);
    }

    @Override
    public void login(String phone, String password,boolean isBroker) {
        // A number that fails RegularUtil.matchPhone never reaches the network; only a message is
        // shown.
        if(!RegularUtil.matchPhone(phone)){
            view.showLoginInfo("请输入正确的手机号码");
        }else {
            OkGo.<String>post(url)
                    .params("phone",phone)
                    .params("password",password)
                    .params("type",isBroker?"1":"0")
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            loadDialog.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String strJSON = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(strJSON);
                                String code = jsonObject.getString("code");
                                String info = jsonObject.getString("info");
                                // Info is shown before the code check, so failure messages from
                                // the server reach the user too.
                                view.showLoginInfo(info);
                                if(code.equals("1")){
                                    // On code "1", data.type is read, and if data or type is
                                    // missing, JSONException skips both the view callback and the
                                    // save; the view is told before the value is saved under
                                    // "Identity".
                                    String identity = jsonObject.getJSONObject("data").getString("type");
                                    view.loginSuccess(identity);
                                    SharedPrefsUtil.putValue(context,"Identity",identity);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish runs after success or failure, so the dialog closes on
                            // errors as well.
                            loadDialog.dismiss();
                        }
                    });

        }
    }


}
