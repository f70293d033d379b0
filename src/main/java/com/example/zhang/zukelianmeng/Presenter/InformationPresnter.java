/*
 * Drives the message screen: it fetches paged messages, answers an invitation by confirming or
 * refusing it, creates an order from a message and deletes a message. Each method posts a page
 * number or message id with OkGo and reports back through the view. The confirm, refuse and delete
 * replies are read as raw JSON for their "info" text, while the list and order replies are mapped
 * with the shared Gson. Only informationData uses the LoadDialog.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;

import com.example.zhang.zukelianmeng.Bean.InformationGsonBean;
import com.example.zhang.zukelianmeng.Bean.InformationPaymentGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.InformationConteract;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationPresnter implements InformationConteract.Presenter{
    private String url="http://www.house-api.example/index.php?m=Api&c=Message&a=message_list";
    private String confirmURL="http://www.house-api.example/index.php?m=api&c=HouseInvite&a=confirm_invitation";
    private String refuseURL="http://www.house-api.example/index.php?m=api&c=HouseInvite&a=refuse_invitation";
    private String paymentURL="https://www.house-api.example/index.php?m=api&c=Order&a=create_house_order";
    private String defURL="http://www.house-api.example/index.php?m=Api&c=Message&a=del";
    private InformationConteract.View view;
    private Context context;
    private final Gson gson;
    /**
     * Shared dialog, shown only while informationData is running.
     */
    private LoadDialog loadDialog;

    public InformationPresnter(InformationConteract.View view, Context context) {
        this.view = view;
        this.context=context;
        gson=new Gson();
        loadDialog=new LoadDialog(context);
    }

    @Override
    public void informationData(final int page) {
        OkGo.<String>post(url)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String strJSON = response.body();
                        // Gson maps the body onto InformationGsonBean, and the list is taken from
                        // its data field.
                        InformationGsonBean manageBean=gson.fromJson(strJSON, InformationGsonBean.class);
                        List<InformationGsonBean.DataBean> data = manageBean.getData();
                        // A null list means there are no more messages: the view receives an empty
                        // list and a no-more-messages notice, so a caller paging forward can stop.
                        if(data!=null){
                            view.setInformationData(data);
                        }else {
                            view.setInformationData(new ArrayList());
                            view.setMsg("没有更多消息了");
                        }
                        // The dialog is dismissed here on success and again in onFinish, which
                        // OkGo calls when the request ends whether or not it succeeded, so
                        // failures also close it.
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadDialog.dismiss();
                    }
                });
    }

    @Override
    public void confirmAbout(final String msg_id) {
        OkGo.<String>post(confirmURL)
                .params("msg_id",msg_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String strJSON = response.body();
                        // Only the "info" text reaches the view; a body that is not JSON or has no
                        // "info" key is logged, and the view hears nothing.
                        try {
                            JSONObject jsonObject=new JSONObject(strJSON);
                            String info = jsonObject.getString("info");
                            view.setMsg(info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void refuseAbout(String msg_id) {

        // Same reply handling as confirmAbout, sent to the refuse endpoint.
        OkGo.<String>post(refuseURL)
                .params("msg_id",msg_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String strJSON = response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(strJSON);
                            String info = jsonObject.getString("info");
                            view.setMsg(info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void payment(String msg_id) {
        OkGo.<String>post(paymentURL)
                .params("msg_id",msg_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String strJSON = response.body();
                        InformationPaymentGsonBean informationPaymentGsonBean=gson.fromJson(strJSON,
                                InformationPaymentGsonBean.class);
                        String info = informationPaymentGsonBean.getInfo();

                        InformationPaymentGsonBean.DataBean data = informationPaymentGsonBean.getData();
                        // With no order data, only the server's info message is shown and setOrder
                        // is skipped.
                        if(data==null){
                            view.setMsg(info);
                            return;
                        }
                        String id = data.getId();
                        String order_no = data.getOrder_no();
                        String money = data.getMoney();
                        int integral = data.getIntegral();
                        view.setMsg(info);
                        // The info message is shown first, then the order id, order number and
                        // money go to the view with integral as text; for example, 50 becomes
                        // "50".
                        view.setOrder(id,order_no,money,String.valueOf(integral));
                    }
                });
    }

    @Override
    public void def(String msg_id) {
        // The message id is sent under the parameter name "id", while the other calls use
        // "msg_id".
        OkGo.<String>post(defURL)
                .params("id",msg_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                            String strJSON = response.body();
                        // Same "info" handling as confirmAbout: parse errors are only logged.
                        try {
                            JSONObject jsonObject=new JSONObject(strJSON);
                            String info = jsonObject.getString("info");
                            view.setMsg(info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
