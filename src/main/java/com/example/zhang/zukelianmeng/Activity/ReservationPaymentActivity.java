/*
 * Loads a booking order from the server and lets the user pay it, with an optional coupon
 * deduction. setbase reads the id and type extras and posts them to the url endpoint. From the
 * parsed ReservationPaymentGsonBean it fills the labels and stores money, orderId, integral and
 * data for later. Ticking the checkbox asks the deduct endpoint for a reduced amount, which is
 * kept in money1. The pay button then opens PaymentMethodActivity with the full or reduced amount,
 * or, when the reduced amount is exactly "0.00", confirms payment directly through onNo and opens
 * AboutDetailsActivity.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.ReservationPaymentGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 预约服务支付
* */
public class ReservationPaymentActivity extends Base_Activity implements View.OnClickListener{

    private TextView tvTime,tvRemarks,tvMoney,tvPhone,tvMoneyY,tvNum;
    private Button button;
    private CheckBox checkBox;
    private String url = "https://www.service.example/index.php?m=api&c=Order&a=create_house_moving_invite_order";
    private String deductUrl = "https://www.service.example/index.php?m=api&c=Pay&a=house_moving_invite_deduct";

    /**
     * id is the incoming order or message id; money and integral come from the first response and
     * double as a loaded signal for the checkbox.
     */
    private String id,id1,money,integral;
    private ReservationPaymentGsonBean.DataBean data;
    /**
     * money1 is the amount after deduction and stays null until a deduct response parses; orderId
     * is sent with the deduct request.
     */
    private String money1,orderId;
    private LoadDialog loadDialog;
    private String type = "0";

    String successURL = "https://www.service.example/index.php?m=api&c=Pay&a=house_moving_invite_pay_success";

    @Override
    public int setview() {
        return R.layout.reservation_payment_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("预约服务付款");
        tvTime = (TextView) findViewById(R.id.Tv_time_reservationPayment);
        tvRemarks = (TextView) findViewById(R.id.Tv_remarks_reservationPayment);
        button = (Button) findViewById(R.id.Btn_reservationPayment);
        checkBox = (CheckBox) findViewById(R.id.Cb_reservationPayment);
        tvMoney = (TextView) findViewById(R.id.Tv_money_reservationPayment);
        tvPhone = (TextView) findViewById(R.id.Tv_phone_reservationPayment);
        tvMoneyY = (TextView) findViewById(R.id.Tv_moneyY_reservationPayment);
        tvNum = (TextView) findViewById(R.id.Tv_num_reservationPayment);
    }

    @Override
    public void setbase() {
        id = getIntent().getStringExtra("id"); //订单或消息ID
        // "1" means id is an order id and is posted as order_id; any other value posts it as
        // msg_id.
        type = getIntent().getStringExtra("type");//1订单 0消息

        final Gson gson = new Gson();
        loadDialog = new LoadDialog(this);

        PostRequest<String> post = OkGo.post(url);
        if (type.equals("1")){
            post.params("order_id",id);
        }else {
            post.params("msg_id",id);
        }

        post.execute(new StringCallback() {
            public void onSuccess(Response<String> response) {

                String body = response.body();
                // Gson maps the body onto the bean; data is assigned here, and onClick treats a
                // null data as still loading.
                ReservationPaymentGsonBean reservationPaymentGsonBean = gson.fromJson(body,ReservationPaymentGsonBean.class);
                data = reservationPaymentGsonBean.getData();
                ReservationPaymentGsonBean.DataBean.OrderBean order = data.getOrder();
                money = order.getOrder_money();
                orderId = order.getId();
                String invite_time= data.getInvite_time();  //预约时间
                String invite_no= data.getInvite_no();  //预约编号
                tvNum.setText("预约编号:" + invite_no);
                integral= data.getIntegral(); //优惠券
                String name= data.getName();  //人名
                String tel= data.getTel();    //电话
                tvPhone.setText(tel);
                tvRemarks.setText(name);
                // invite_time holds a timestamp in seconds as a string, converted to a date label
                // by timess.
                tvTime.setText(timess(invite_time));
                tvMoney.setText(money + "元");
                checkBox.setText("优惠券抵扣（剩余" + integral + "元优惠券）");

                tvMoneyY.setText(money + "元");
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returns only while both money and integral are null, that is, before the first
                // response has filled them.
                if (money == null && integral == null){
                    return;
                }
                if (isChecked){
                    // is_deduct 1 asks the server for this order's amount after the coupon
                    // deduction.
                    PostRequest<String> post = OkGo.<String>post(deductUrl)
                        .params("order_id",orderId)
                        .params("is_deduct","1");
                    post.execute(new StringCallback() {
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            loadDialog.show();
                        }

                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                JSONObject data = jsonObject.getJSONObject("data");
                                // getString throws JSONException when a key is missing, which
                                // lands in the catch and unchecks the box.
                                data.getString("id");
                                data.getString("order_no");
                                money1 = data.getString("money");

                                tvMoneyY.setText(money1 + "元");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Unchecking fires this listener again with isChecked false, which
                                // restores the full amount label.
                                checkBox.setChecked(false);
                            }

                        }

                        public void onFinish() {
                            super.onFinish();
                            // OkGo calls onFinish after the request ends either way, so the
                            // loading dialog shown in onStart is dismissed.
                            loadDialog.dismiss();
                        }
                    });
                }else {
                    // Unchecking only resets the label locally; money1 keeps its last value but is
                    // read only while the box is checked.
                    tvMoneyY.setText(money + "元");
                }
            }
        });
    }

    @Override
    public void onClickListener() {
        button.setOnClickListener(this);
    }

    public String timess(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
        // parseInt limits the timestamp to int range and throws on non-numeric text.
        int timestamp = Integer.parseInt(time);
        // The 1000L makes the multiplication long: 1500000000 seconds times 1000 is 1500000000000
        // ms, which would overflow int.
        return sdr.format(new Date(timestamp * 1000L));
    }

    @Override
    public Base_Activity getactiviy() {
        return this;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }


    public void onClick(View v) {
        if (data == null){
            ToastUtils.toastShow(context,"数据加载中...",Toast.LENGTH_SHORT);
            return;
        }
        ReservationPaymentGsonBean.DataBean.OrderBean order = data.getOrder();
        // The unticked path passes order.getMoney(), while the labels were filled from
        // getOrder_money().
        String money = order.getMoney();
        String order_no = order.getOrder_no();
        String id = order.getId();
        boolean checked = checkBox.isChecked();
        if (checked){
            if (money1 == null){
                ToastUtils.toastShow(context,"数据加载中...",Toast.LENGTH_SHORT);
            }else if (money1.equals("0.00")){
                onNo(id,order_no);
            }else {
                jump(id,order_no,money1);
            }
        }else {
            jump(id,order_no,money);
        }

    }

    public void jump(String id,String order_no,String money){
        Intent intent = new Intent(context,PaymentMethodActivity.class);
        intent.putExtra("orderID",id);
        intent.putExtra("order_no",order_no);
        // PaymentMethodActivity receives the amount as the string given by the caller, either
        // money or money1.
        intent.putExtra("money",money);
        intent.putExtra("type","2");
        context.startActivity(intent);
    }

    /**
     * id is final because the anonymous callback reads it in onFinish to open the details screen.
     */
    public void onNo(final String id, String order_no){
        PostRequest<String> post = OkGo.<String>post(successURL)
                .params("order_no",order_no);
        post.execute(new StringCallback() {
            // Set in onSuccess and read in onFinish; it stays false on error or bad JSON, so
            // navigation happens only on code "1".
            boolean paid;

            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadDialog.show();
            }

            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Any code other than "1" shows the server's info text instead.
                    paid = jsonObject.getString("code").equals("1");
                    ToastUtils.toastShow(context,paid ? "支付成功" : jsonObject.getString("info"),Toast.LENGTH_SHORT);
                } catch (JSONException e) {
                    ToastUtils.toastShow(context,"支付失败",Toast.LENGTH_SHORT);
                }
            }

            public void onError(Response<String> response) {
                ToastUtils.toastShow(context,"支付失败",Toast.LENGTH_SHORT);
            }

            public void onFinish() {
                super.onFinish();
                loadDialog.dismiss();
                if (!paid){
                    return;
                }
                Intent intent = new Intent(ReservationPaymentActivity.this,AboutDetailsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                // finish removes this payment screen so that going back does not return to the
                // paid order.
                finish();
            }
        });

    }
}
