package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;

import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;
import com.example.zhang.zukelianmeng.Interface.LoginBuffConteact;
import com.example.zhang.zukelianmeng.Interface.MyURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the backend whether this session is logged in: code 1 hands the user's data (type "0".."3")
 * to loginBuff; anything else, a failed request included, goes to loginMag.
 */
public class LoginBuffPresenter implements LoginBuffConteact.Presenter {
    private String url = MyURL.urlHade + "index.php?m=api&c=Personal&a=personal_info";
    private LoginBuffConteact.View view;
    private final Gson gson;

    public LoginBuffPresenter(LoginBuffConteact.View view, Context context) {
        this.view = view;
        gson = new Gson();
    }

    @Override
    public void loginBuffInit() {
        OkGo.<String>post(url).execute(new StringCallback() {
            // Used when the answer isn't code 1 and has no info, or when the request fails.
            private String msg = "请先登录";
            // Both fields belong to this callback, so each loginBuffInit call starts from null
            // data and the default message.
            private LoginBuffBean.DataBean data;

            @Override
            public void onSuccess(Response<String> response) {
                String strJSON = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(strJSON);
                    // getString throws JSONException when "code" is missing, and so does a body
                    // that isn't JSON. data then stays null and loginMag gets msg.
                    if (jsonObject.getString("code").equals("1")) {
                        // getData() can be null, and that also ends in loginMag.
                        data = gson.fromJson(strJSON, LoginBuffBean.class).getData();
                    } else {
                        msg = jsonObject.optString("info", msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish also follows a failed request, so exactly one of the two is called.
                if (data != null) {
                    view.loginBuff(data);
                } else {
                    view.loginMag(msg);
                }
            }
        });
    }
}
