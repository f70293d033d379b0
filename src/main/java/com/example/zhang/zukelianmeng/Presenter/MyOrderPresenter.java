/*
 * Drives the order screens with OkGo posts to three endpoints: one page of orders, delete, and
 * confirm. A list load shows the shared LoadDialog from onStart to onFinish. It parses the body
 * with Gson and always ends in view.setData, even after a failure. Delete and confirm share send,
 * which parses the body with JSONObject, shows the server's info, and on code "1" passes a refresh
 * value to the view.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;

import com.example.zhang.zukelianmeng.Bean.MyOrderGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.MyOrderConteract;
import com.example.zhang.zukelianmeng.Interface.MyURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单：列表（tab、页码、订单种类）、删除、确认完成
 */
public class MyOrderPresenter implements MyOrderConteract.Presenter {
    /**
     * The three URLs differ only in the action parameter appended to MyURL.urlHade.
     */
    private String listURL = MyURL.urlHade + "index.php?m=api&c=Order&a=order_list";
    private String delURL = MyURL.urlHade + "index.php?m=api&c=Order&a=order_del";
    private String confirmURL = MyURL.urlHade + "index.php?m=api&c=Order&a=order_confirm";
    private MyOrderConteract.View view;
    private final Gson gson;
    /**
     * Built once from the constructor's context and reused for every list request of this
     * presenter.
     */
    private final LoadDialog loadDialog;

    public MyOrderPresenter(MyOrderConteract.View view, Context context) {
        this.view = view;
        gson = new Gson();
        loadDialog = new LoadDialog(context);
    }

    /**
     * type is the tab ("0" all), page counts from 0, mode is the order kind ("0", "4" self-service,
     * "1" reservation). setData is always called, since it stops the refresh spinners.
     */
    @Override
    public void orderData(String type, final int page, String mode) {
        OkGo.<String>post(listURL)
                .params("type", type)
                .params("page", page)
                .params("mode", mode)
                .execute(new StringCallback() {
                    // Starts as an empty list, so onFinish hands the view an empty list rather
                    // than null when the request fails or the answer's data is null.
                    private List<MyOrderGsonBean.DataBean> list = new ArrayList<>();

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String strJSON = response.body();
                        MyOrderGsonBean myOrderGsonBean = gson.fromJson(strJSON, MyOrderGsonBean.class);
                        // A null data field keeps the empty list created above.
                        if (myOrderGsonBean.getData() != null) {
                            list = myOrderGsonBean.getData();
                        }
                        // Only later pages report running out. For example, page 2 with no orders
                        // shows "没有更多订单了", while an empty page 0 shows no message and the view
                        // just receives the empty list.
                        if (list.isEmpty() && page > 0) {
                            view.setMag("没有更多订单了");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The spinner is dismissed before the data reaches the view, on success
                        // and on failure alike.
                        loadDialog.dismiss();
                        view.setData(list);
                    }
                });
    }

    @Override
    public void orderDel(String order_id, final int position) {
        // The row position travels as the refresh value, so on success the view learns which row
        // to remove.
        send(delURL, order_id, position);
    }

    @Override
    public void orderConfirm(String order_id) {
        // -1 makes the adapter ask its fragment to reload from page 0.
        send(confirmURL, order_id, -1);
    }

    /** Shows the answer's info; on success hands refresh to the view. */
    private void send(String url, String order_id, final int refresh) {
        OkGo.<String>post(url)
                .params("order_id", order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String strJSON = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(strJSON);
                            // The info is shown whatever the code is. If info is missing,
                            // getString throws before the code is checked, and neither a message
                            // nor a refresh follows.
                            view.setMag(jsonObject.getString("info"));
                            if (jsonObject.getString("code").equals("1")) {
                                // Only code "1" triggers the refresh. For a delete, refresh is the
                                // row position; for a confirm, it is -1.
                                view.setRefresh(refresh);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks "code", ends here silently;
                            // send shows no dialog, so nothing needs closing.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
