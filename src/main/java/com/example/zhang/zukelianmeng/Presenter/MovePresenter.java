/*
 * Loads a list of moving teams for a city and passes it to the view, with the LoadDialog shown
 * from the start of the request to its finish. The Gson result is guarded: a body that fails to
 * parse or has no data list yields an empty list, so each successful response produces exactly one
 * setData call.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;

import com.example.zhang.zukelianmeng.Bean.MoveGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.MoveConteract;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class MovePresenter implements MoveConteract.Presenter{
    private String listURL="http://www.house-api.example/index.php?m=api&c=HouseMoving&a=team_list";
    private MoveConteract.View view;
    private Context context;
    private final LoadDialog loadDialog;
    private final Gson gson;

    public MovePresenter(MoveConteract.View view, Context context) {
        this.view = view;
        this.context=context;
        loadDialog=new LoadDialog(context);
        gson=new Gson();
    }

    @Override
    public void initData(String type, String city) {
        OkGo.<String>post(listURL)
                // type is the parameter name under which the city is sent
                .params(type,city)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String strJSON = response.body();
                        // Starts as null so that a JsonSyntaxException falls through to the
                        // empty-list branch instead of ending the callback.
                        MoveGsonBean manageBean=null;
                        try {
                            manageBean=gson.fromJson(strJSON, MoveGsonBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Gson can also return null, for example for an empty body, and this null
                        // check covers that case too.
                        List<MoveGsonBean.DataBean> data = manageBean==null ? null : manageBean.getData();
                        if(data!=null){
                            view.setData(data);
                        }else {
                            view.setData(new ArrayList());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the dialog also when the request fails.
                        loadDialog.dismiss();
                    }
                });
    }
}
