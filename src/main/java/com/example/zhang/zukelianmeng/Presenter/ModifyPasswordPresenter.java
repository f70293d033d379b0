/*
 * Validates a password-reset form locally, and only when every check passes does it post the
 * phone, new password and verification code. It then shows the server's info text and tells the
 * view when the reset succeeded.
 */
package com.example.zhang.zukelianmeng.Presenter;

import com.example.zhang.zukelianmeng.Interface.ModifyPasswordContract;
import com.example.zhang.zukelianmeng.Util.RegularUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordPresenter implements ModifyPasswordContract.Presenter{
    private String url="https://www.house-api.example/index.php?m=api&c=Login&a=retrieve_the_password";
    public ModifyPasswordContract.View view;

    public ModifyPasswordPresenter(ModifyPasswordContract.View view) {
        this.view = view;
    }

    @Override
    public void modify(String phone, String code, String password, String xPassword) {
        // Checks run in order and only the first failure is reported; for example, a valid phone
        // with an empty code and mismatched passwords gives only the empty-code message.
        if(!RegularUtil.matchPhone(phone)){
            view.setMag("请输入正确的手机号码");
        }else if(code.equals("")){
            view.setMag("验证码为空");
        }else if(password.equals("")){
            view.setMag("密码为空");
        }else if(xPassword.equals("")){
            view.setMag("确认密码为空");
        }else if(!password.equals(xPassword)){
            view.setMag("两次输入的密码不一致");
        }else {
            OkGo.<String>post(url)
                    .params("phone",phone)
                    .params("password",password)
                    .params("cerify_code",code)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String strJSON = response.body();
                            try {
                                JSONObject jsonObject=new JSONObject(strJSON);
                                String info = jsonObject.getString("info");
                                view.setMag(info);
                                // This code is the server's result code, which shadows the
                                // verification-code parameter; "1" means success, and then the
                                // view's modifyPassword is called after the info text.
                                String code = jsonObject.getString("code");
                                if(code.equals("1")){
                                    view.modifyPassword();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
