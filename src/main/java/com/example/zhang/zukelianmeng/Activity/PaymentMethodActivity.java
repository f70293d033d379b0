/*
 * Pays for an order through the Pingpp SDK, then reports success to the server. setbase reads
 * orderID, order_no, money, type and yMoney from the Intent, and the order kind picks the success
 * endpoint and label. A zero or negative amount skips payment and calls onNo at once. onClick maps
 * the checked radio button to a channel code and posts the order id with it, then hands the reply
 * to Pingpp.createPayment. The outcome returns in onActivityResult, where "success" calls onNo,
 * which posts order_no to successURL and closes the screen, first opening AboutDetailsActivity for
 * kind "2".
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pingplusplus.android.Pingpp;

//账单支付
public class PaymentMethodActivity extends Base_Activity implements View.OnClickListener {
    private RadioGroup radioGroup;
    private Button button;
    /**
     * These channel codes are sent as pay_type, chosen in onClick from the checked radio button.
     */
    private String ZFB="alipay" ;  //支付宝
    private String WX="wx" ;       //微信
    private String YL="upacp" ;       //银联
    /**
     * type holds the chosen channel; type1 is the order kind from the Intent, where "1" and "2"
     * change the success endpoint and any other value keeps the default.
     */
    private String type,type1,url="https://www.movinghub.example/index.php?m=Api&c=Pay&a=pay";
    private LoadDialog loadDialog;
    /**
     * This default success endpoint is replaced in setbase for kinds "1" and "2", before any call
     * to onNo.
     */
    private  String orderID,successURL="https://www.movinghub.example/index.php?m=api&c=Pay&a=house_pay_success";
    private TextView tvIntegral;
    private String order_no;
    @Override
    public int setview() {
        return R.layout.payment_method_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("账单支付");

    }

    @Override
    public void setbase() {
    orderID = getIntent().getStringExtra("orderID");
    order_no = getIntent().getStringExtra("order_no");
    String money = getIntent().getStringExtra("money");
    type1 = getIntent().getStringExtra("type");
    button=findViewById(R.id.Btn_paymentMethod);
    radioGroup=findViewById(R.id.Rg_paymentMethod);
    loadDialog=new LoadDialog(this);
    TextView tvMoneyTxt=findViewById(R.id.Tv_moneyTxt_paymentMethod);
    TextView tvMoney=findViewById(R.id.Tv_money_payment);
    tvMoney.setText(money);
    tvIntegral=findViewById(R.id.Tv_integral_payment);
    String yMoney=getIntent().getStringExtra("yMoney");
    // The coupon line only stays visible for the default kind; kinds "1" and "2" hide it below.
    tvIntegral.setText("本次可获得"+yMoney+"优惠券");
    if (type1!=null && !type1.equals("")){
        switch (type1){
            case "1"://自助搬家
                tvIntegral.setVisibility(View.GONE);
                successURL="https://www.movinghub.example/index.php?m=api&c=Pay&a=house_moving_simulator_pay_success";
                tvMoneyTxt.setText("自助搬家费用");
                break;
            case "2"://预约搬家
                tvIntegral.setVisibility(View.GONE);
                successURL="https://www.movinghub.example/index.php?m=api&c=Pay&a=house_moving_invite_pay_success";
                tvMoneyTxt.setText("预约搬家费用");
                break;
                default:break;
        }
    }
  // money must be a numeric string here; "0" or "0.00" parses to 0 and goes straight to the
  // success report without any payment channel.
  if (Float.valueOf(money)<=0){
      onNo(order_no);
  }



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
        // With no button checked this is -1, no case matches, and type keeps its previous value.
        int id = radioGroup.getCheckedRadioButtonId();
        switch (id){
            case R.id.Rb_wx_paymentMethod:
                type=WX;
                break;
            case R.id.Rb_zfb_paymentMethod:
                type=ZFB;
                break;
            case R.id.Rb_yl_paymentMethod:
                type=YL;
                break;
        }
            // The pay request sends the internal orderID, while onNo later sends order_no.
            OkGo.<String>post(url)
                    .params("order_id",orderID)
                    .params("pay_type",type)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            loadDialog.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                            String body = response.body();
                            // The body is passed to Pingpp as charge data, which opens the payment
                            // flow; the outcome comes back in onActivityResult under
                            // Pingpp.REQUEST_CODE_PAYMENT.
                            Pingpp.createPayment(PaymentMethodActivity.this, body);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            loadDialog.dismiss();
                        }
                    });





    }
    /**
     * Only the payment request code with RESULT_OK is handled; any other result leaves the screen
     * as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                switch (result){
                    // Only "success" reports to the server and closes the screen; the other
                    // results show a toast and keep the screen open to retry.
                    case "success":
                        onNo(order_no);
                         break;
                    case "fail":
                         ToastUtils.toastShow(context,"支付失败",0);
                        break;
                    case "cancel":
                        ToastUtils.toastShow(context,"取消支付",0);
                        break;
                    case "invalid":
                        ToastUtils.toastShow(context,"支付插件未安装",0);
                        break;
                    case "unknown":
                        ToastUtils.toastShow(context,"app进程异常被杀死",0);
                        break;
                        default:break;
                }

                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
            }
        }
    }
    /**
     * All follow-up work is in onFinish, which runs once the request ends, so onSuccess is left
     * empty.
     */
    public void onNo(String order_no){
        OkGo.<String>post(successURL)
                .params("order_no",order_no)
                .execute(new StringCallback() {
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
                        Toast.makeText(context,"支付成功",Toast.LENGTH_SHORT).show();
                        loadDialog.dismiss();
                        // For a booked move ("2"), the details screen opens with orderID as "id"
                        // before this screen finishes.
                        if ("2".equals(type1)){
                            Intent intent=new Intent(PaymentMethodActivity.this,AboutDetailsActivity.class);
                            intent.putExtra("id",orderID);
                            startActivity(intent);
                        }

                        finish();

                    }
                });
    }
}
