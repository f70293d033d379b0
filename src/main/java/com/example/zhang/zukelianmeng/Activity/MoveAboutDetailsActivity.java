/*
 * Read-only booking confirmation that shows the DataBean placed in the "data" extra by
 * MoveAboutActivity. Order number, name, phone, remarks and the invite time are copied into text
 * views, and the time is turned from epoch seconds into a date text. The single button only closes
 * the screen.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.MoveAboutGsonBean;
import com.example.zhang.zukelianmeng.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MoveAboutDetailsActivity extends Base_Activity implements View.OnClickListener{
    private TextView tvNum;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvRemarks;
    private TextView tvTime;
    private Button button;

    @Override
    public int setview() {
        return R.layout.move_about_details;
    }

    @Override
    public void init() {
        tvTitle.setText("预约详情");

        tvNum = (TextView) findViewById(R.id.Tv_num_moveAboutDetails);
        tvTime = (TextView) findViewById(R.id.Tv_time_moveAboutDetails);
        tvName = (TextView) findViewById(R.id.Tv_name_moveAboutDetails);
        tvPhone = (TextView) findViewById(R.id.Tv_phone_moveAboutDetails);
        tvRemarks = (TextView) findViewById(R.id.Tv_remarks_moveAboutDetails);
        button = (Button) findViewById(R.id.Btn_moveAboutDetails);
    }

    @Override
    public void setbase() {

        // The screen needs this extra; without it data is null and the getters below throw.
        MoveAboutGsonBean.DataBean data = (MoveAboutGsonBean.DataBean) getIntent().getSerializableExtra("data");
        String name = data.getName();
        String invite_no = data.getInvite_no();
        // Despite its name this holds the invite time, in epoch seconds as sent by
        // MoveAboutActivity.
        String create_time = data.getInvite_time();
        String tel = data.getTel();
        String remarks = data.getRemarks();
        tvNum.setText("订单编号:"+invite_no);
        tvName.setText(name);
        tvPhone.setText(tel);
        tvRemarks.setText(remarks);
        tvTime.setText(timess(create_time));


    }

    public static String timess(String str){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");

        // The value must be numeric text within int range, or parseInt throws.
        int timestamp =  Integer.parseInt(str);

        // The 1000L makes the product a long, so seconds such as 1500000000 give 1500000000000 ms
        // without int overflow.
        return sdr.format(new Date(timestamp*1000L));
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
    public void onClick(View v) {
        finish();
    }
}
