/*
 * Shows the details of one booked moving-service order, identified by the "id" string extra of the
 * launching intent. setbase posts that id to the order-detail endpoint with OkGo. The asynchronous
 * callback parses the JSON body with Gson and fills the text views that init bound, so init must
 * have run before a response can arrive. The header shows the appointment number or the move
 * completion code, and the dates come from timess. The single button closes the screen.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.AboutDetailsGsonBean;
import com.example.zhang.zukelianmeng.R;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutDetailsActivity extends Base_Activity implements View.OnClickListener {
    /**
     * The text views are bound in init and written only from the network callback in setbase.
     */
    private TextView textView, tvTime,tvName,tvPhone,tvNum;
    /**
     * Endpoint for order details; the order id is sent as the POST parameter "id".
     */
    private String url = "http://www.moving-service.example/index.php?m=api&c=Order&a=order_detalis";
    private Button button;

    @Override
    public int setview() {
        return R.layout.about_details_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("预约服务订单详情");
        button = (Button) findViewById(R.id.Btn_aboutDetails);
        tvTime = (TextView) findViewById(R.id.Tv_time_aboutDetails);
        textView = (TextView) findViewById(R.id.Tv_aboutDetails);
        tvNum = (TextView) findViewById(R.id.Tv_num_aboutDetails);
        tvName = (TextView) findViewById(R.id.Tv_name_aboutDetails);
        tvPhone = (TextView) findViewById(R.id.Tv_phone_aboutDetails);
    }

    @Override
    public void setbase() {
        Intent intent = getIntent();
        // Null when the extra is absent; it is passed to params unchanged.
        String id = intent.getStringExtra("id");
        Gson gson = new Gson();
        // Asynchronous POST; the view updates below run later in onSuccess, not before setbase
        // returns.
        OkGo.<String>post(url)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.e("TAG", body);
                        // The body is read through data.invite_info, so both levels are expected
                        // in the response JSON.
                        AboutDetailsGsonBean aboutDetailsGsonBean = gson.fromJson(body, AboutDetailsGsonBean.class);
                        AboutDetailsGsonBean.DataBean data = aboutDetailsGsonBean.getData();
                        AboutDetailsGsonBean.DataBean.InviteInfoBean invite_info = data.getInvite_info();
                        String invite_time = invite_info.getInvite_time();
                        String remarks = invite_info.getRemarks();
                        textView.setText(remarks);
                        // invite_time is a string of seconds since the epoch, turned into a
                        // date-only label by timess.
                        tvTime.setText(timess(invite_time));
                        String start_up_code = invite_info.getStart_up_code();
                        String name = invite_info.getName();
                        String tel = invite_info.getTel();
                        String invite_no = invite_info.getInvite_no();
                        tvPhone.setText(tel);
                        tvName.setText(name);
                        String str;
                        // A null start_up_code means no completion code has been issued, so the
                        // appointment number is shown instead; with one, for example "1234", the
                        // label reads "搬家完成码:1234".
                        if(start_up_code==null){
                            str="预约单号:"+invite_no;
                        }else{
                            str="搬家完成码:"+start_up_code;
                        }
                        tvNum.setText(str);
                    }
                });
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
        return false;
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * Parses the decimal seconds string and formats it as year, month and day in the device's
     * default time zone; a non-numeric or out-of-int-range string throws NumberFormatException.
     */
    public String timess(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
        int timestamp = Integer.parseInt(time);
        // The 1000L widens to long before multiplying; for example, 1600000000 * 1000 exceeds the
        // int range, while as a long it gives the correct milliseconds.
        return sdr.format(new Date(timestamp * 1000L));
    }
}
