/*
 * Logs the user out by posting to the sign-out endpoint and showing the server's info text through
 * the view. No local state, such as stored preferences, is cleared here.
 */
package com.example.zhang.zukelianmeng.Presenter;

import com.example.zhang.zukelianmeng.Interface.SetUpConteact;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUpPresenter implements SetUpConteact.Presenter {
    private String url = "http://www.rentals.example/index.php?m=api&c=Login&a=sign_out";

    public SetUpPresenter(SetUpConteact.View view) {
        this.view = view;
    }

    /**
     * Set by the constructor; the field is declared after it but is assigned before any call can
     * use it.
     */
    public SetUpConteact.View view;

    @Override
    public void signOut() {
        OkGo.<String>post(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String info = jsonObject.getString("info");
                            // The info text is shown whatever the code value is; if the body
                            // cannot be parsed, nothing is shown.
                            view.setMag(info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
