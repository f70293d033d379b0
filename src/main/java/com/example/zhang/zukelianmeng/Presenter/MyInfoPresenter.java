/*
 * Holds the personal-info view and sends a POST with no parameters to the personal-info endpoint
 * through OkGo.
 */
package com.example.zhang.zukelianmeng.Presenter;

import com.example.zhang.zukelianmeng.Interface.MyInfoConteract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MyInfoPresenter implements MyInfoConteract.Presenter{
    /**
     * Endpoint for the personal-info request; InfoData posts to it with no parameters.
     */
    private String url="http://www.house-api.example/index.php?m=api&c=Personal&a=personal_info";
    private MyInfoConteract.View view;

    public MyInfoPresenter(MyInfoConteract.View view) {
        this.view = view;
    }

    @Override
    public void InfoData() {
        OkGo.<String>post(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
}
