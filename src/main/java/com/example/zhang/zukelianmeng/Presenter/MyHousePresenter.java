/*
 * Loads the user's own houses and the agent's house list, each through one OkGo post whose JSON is
 * mapped with a shared Gson, and passes the lists to the view. Both calls show the single
 * LoadDialog in onStart and hide it in onFinish. A parse failure leaves the bean null; date() then
 * skips the view update, while agentDate() sends an empty list instead.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;

import com.example.zhang.zukelianmeng.Bean.HouseAgentGsonBean;
import com.example.zhang.zukelianmeng.Bean.MyHouseGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.MyHouseContract;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class MyHousePresenter implements MyHouseContract.Presenter{
    private String url="http://www.house-api.example/index.php?m=api&c=Personal&a=my_house";
    private String agentURL="http://www.house-api.example/index.php?m=Api&c=HouseSource&a=agent_house_list";

    private MyHouseContract.View view;
    private final Gson gson;

    private Context context;
    private final LoadDialog loadDialog;

    public MyHousePresenter(MyHouseContract.View view, Context context) {
        this.view = view;
        gson=new Gson();
        this.context=context;
        loadDialog=new LoadDialog(context);
    }

    @Override
    public void date(int type) {
        PostRequest<String> post = OkGo.<String>post(url);
        // Only 0 and 1 are sent as a status filter; any other value, for example 2, posts with no
        // status parameter at all.
        if(type==0||type==1){
            post.params("status",type);
        }
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String strJSON = response.body();
                MyHouseGsonBean manageBean=null;
                try {
                    manageBean=gson.fromJson(strJSON, MyHouseGsonBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A null bean or null data list means setDate is not called, so the view keeps
                // whatever it already shows.
                List<MyHouseGsonBean.DataBean> data = manageBean==null ? null : manageBean.getData();
                if(data!=null){
                    view.setDate(data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadDialog.dismiss();
            }
        });
    }

    @Override
    public void agentDate() {
        // No parameters are sent; the request relies on whatever OkGo adds globally.
        OkGo.<String>post(agentURL)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String strJSON = response.body();
                        HouseAgentGsonBean manageBean=null;
                        try {
                            manageBean=gson.fromJson(strJSON, HouseAgentGsonBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Unlike date(), a missing list becomes an empty list, so the view is
                        // updated on every successful response.
                        List<HouseAgentGsonBean.DataBean> data = manageBean==null ? null : manageBean.getData();
                        if(data!=null){
                            view.setAgentDate(data);
                        }else {
                            view.setAgentDate(new ArrayList<HouseAgentGsonBean.DataBean>());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This is the same dialog instance as in date(), so overlapping calls
                        // share it.
                        loadDialog.dismiss();
                    }
                });
    }
}
