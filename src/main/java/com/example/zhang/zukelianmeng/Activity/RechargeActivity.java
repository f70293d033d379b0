/*
 * Recharges the account balance in three server calls around a Pingpp payment. onClick reads the
 * chosen channel and the amount, then posts to czURL to create an order. That call returns data.id
 * and data.order_no. pay() posts the id and channel to url and hands the raw response to
 * Pingpp.createPayment. Pingpp reports back in onActivityResult, and on "success" order_no is
 * posted to successURL before the screen closes. The fields type and order_no carry state between
 * these asynchronous callbacks. Each request shows loadDialog in onStart and dismisses it in
 * onFinish.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.pingplusplus.android.Pingpp;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends Base_Activity implements View.OnClickListener {


    private RadioGroup radioGroup;
    private Button button;
    private EditText editText;
    private LoadDialog loadDialog;

    /**
     * 接口URL
     */
    private String czURL = "https://www.rental-api.example/index.php?m=Api&c=Order&a=create_recharge_order";//充值传值金额以及返回ID 和同意单号
    private String successURL="https://www.rental-api.example/index.php?m=Api&c=pay&a=recharge_success";//用户成功充值之后进行通知服务端更新用户的余额

    private String url = "https://www.rental-api.example/index.php?m=Api&c=Pay&a=pay";//获取支付参数的地址

    private String ZFB="alipay";//支付宝支付标识
    private String WX="wx";//微信支付标识
    private String YL="upacp";//银联支付标识

    /**
     * Set in onClick from the checked radio button. Only the two radio ids handled there change
     * it, so if neither is checked it keeps its previous value (null on the first click).
     */
    private String type;
    /**
     * Saved from the create-order response and read again in onActivityResult for the success
     * notice.
     */
    private String order_no;

    @Override
    public int setview() {
        return R.layout.recharge_activity;
    }

    @Override
    public void init() {

        tvTitle.setText("充值");

        radioGroup = (RadioGroup) findViewById(R.id.Rg_recharge);

        button = (Button) findViewById(R.id.Btn_recharge);

        editText = (EditText) findViewById(R.id.Edit_recharge);

    }

    @Override
    public void setbase() {
        loadDialog = new LoadDialog(this);

    }

    @Override
    public void onClickListener() {
    button.setOnClickListener(this);

    }

    @Override
    public Base_Activity getactiviy() {
        return null;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }

    @Override
    public void onClick(View view) {


        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        switch (checkedRadioButtonId) {
            case R.id.Rb_wx_recharge:
                type = WX;
                break;
            case R.id.Rb_zfb_recharge:
                type = ZFB;
                break;

        }

        String money = editText.getText().toString();

        // An empty field or an amount that parses to zero shows the prompt toast. For example, "0"
        // is rejected and "50" starts an order.
        if(!money.equals("")&&Integer.valueOf(money)!=0) {
            OkGo.<String>post(czURL).params("money", money).execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    loadDialog.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // Expects {"data":{"order_no":...,"id":...}}. A missing key throws
                        // JSONException, which is caught, so pay is never called, while onFinish
                        // still dismisses the dialog.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        order_no = jsonObject1.getString("order_no");
                        String id = jsonObject1.getString("id");
                        pay(id, type);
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
        }else {
            ToastUtils.toastShow(context,"请输入充值金额",0);
        }


    }

    public void pay(String orderID, String pay_type) {

        OkGo.<String>post(url).params("order_id", orderID).params("pay_type", pay_type).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Log.e("TAG", body);
                // The response body goes to Pingpp unparsed. Pingpp opens the payment and returns
                // the outcome to onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
                Pingpp.createPayment(RechargeActivity.this, body);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadDialog.dismiss();
            }
        });


    }

    /**
     * 接收支付的结果的方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Other result codes are ignored, and data's extras are read only on RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 * "unknown" - app进程异常被杀死
                 */
                int flat = -1;
                // Turns the result string into a numeric code. An unlisted string leaves flat at
                // -1, and the second switch then does nothing.
                switch (result) {
                    case "success":
                        flat = 0;
                        break;
                    case "fail":
                        flat = 1;
                        break;
                    case "cancel":
                        flat = 2;
                        break;
                    case "invalid":
                        flat = 3;
                        break;
                    case "unknown":
                        flat = 4;
                        break;
                    default:
                        break;
                }

                switch (flat) {
                    case 0:
                        ToastUtils.toastShow(context, "支付成功", 0);
                        Log.e("TAG",order_no);
                        // Tells the server about the payment using the order_no saved from the
                        // create call. The response body is not read, and the finish in onFinish
                        // closes the screen once the request completes.
                        OkGo.<String>post(successURL).params("order_no", order_no).execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                loadDialog.show();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {

                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                loadDialog.dismiss();
                                RechargeActivity.this.finish();
                            }
                        });
                        break;
                    case 1:
                        ToastUtils.toastShow(context, "支付失败", 0);
                        break;
                    case 2:
                        ToastUtils.toastShow(context, "取消支付", 0);
                        break;
                    case 3:
                        ToastUtils.toastShow(context, "支付插件未安装", 0);
                        break;
                    case 4:
                        ToastUtils.toastShow(context, "app进程异常被杀死", 0);
                        break;
                    default:
                        break;
                }
                // Both messages are logged for every RESULT_OK outcome, including success.
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息

                Log.e("TAG", "errorMsg---" + errorMsg);
                Log.e("TAG", "extraMsg---" + extraMsg);


            }
        }


    }
}
