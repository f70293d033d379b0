/*
 * Booking form: the user enters name, phone and remarks, picks a day in a date-only picker, and
 * the form is posted to the invite endpoint with the team id received in the "id" extra. The
 * picked day is shown as text in tvTime, then parsed back into epoch seconds before sending. A
 * LoadDialog covers the request from start to finish. When the response code is 1, the returned
 * DataBean is handed to MoveAboutDetailsActivity and this screen closes.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.MoveAboutGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.RegularUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MoveAboutActivity extends Base_Activity implements View.OnClickListener{
    private TextView tvTime;
    /**
     * Team id from the launching intent, sent as "team_id".
     */
    private String id;
    private EditText editRemarks;
    private EditText editPhone;
    private EditText editName;

    private Button button;
    private String bjURL = "https://www.moving.example/index.php?m=api&c=HouseMoving&a=invite";
    private Gson gson;

    private LoadDialog loadDialog;

    @Override
    public int setview() {
        return R.layout.move_about;
    }

    @Override
    public void init() {

        tvTitle.setText("填写预约信息");

        editRemarks = (EditText) findViewById(R.id.Edit_remarks_moveAbout);
        editPhone = (EditText) findViewById(R.id.Edit_phone_moveAbout);
        editName = (EditText) findViewById(R.id.Edit_name_moveAbout);
        tvTime = (TextView) findViewById(R.id.Tv_time_moveAbout);
        button = (Button) findViewById(R.id.Btn_moveAbout);

    }

    @Override
    public void setbase() {
        // Read here rather than in init(), alongside the dialog and Gson the request uses.
        id = getIntent().getStringExtra("id");
        loadDialog = new LoadDialog(this);
        gson = new Gson();

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // true:显示; false:隐藏
                boolean[] type = new boolean[]{true, true, true, false, false, false};
                Calendar startDate = Calendar.getInstance();
                // Setting only year, month and day makes the earliest selectable day today.
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, Calendar.DECEMBER, 31);
                TimePickerView timePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // 时间选择后回调
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        tvTime.setText(simpleDateFormat.format(date));

                    }
                }).
                        setRangDate(startDate, endDate).
                        setType(type).
                        build();
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();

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
    public void onClick(View v) {


        String name = editName.getText().toString();
        String phone = editPhone.getText().toString();
        String remarks = editRemarks.getText().toString();
        // Checks run in order (phone format, non-empty name, chosen time) and the first failure
        // toasts and stops before any request.
        if (!RegularUtil.matchPhone(phone)) {
            ToastUtils.toastShow(context, "请填写正确的手机号码", Toast.LENGTH_SHORT);
            return;
        } else if (name.equals("")) {
            ToastUtils.toastShow(context, "名字为空", Toast.LENGTH_SHORT);
            return;
        }
        String timeText = tvTime.getText().toString();
        if (timeText.equals("")) {
            ToastUtils.toastShow(context, "请选择预约时间", Toast.LENGTH_SHORT);
            return;
        }
        // dataOne() returns milliseconds, and the server gets seconds, e.g. 1500000000000 ms
        // becomes 1500000000. A parse failure yields 0, so "0" would be sent.
        long aLong = dataOne(timeText) / 1000;

        OkGo.<String>post(bjURL)
                .params("name", name)
                .params("tel", phone)
                .params("team_id", id)
                .params("remarks", remarks)
                .params("invite_time", String.valueOf(aLong))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shown when OkGo starts the request; onFinish() below dismisses it after
                        // the request ends.
                        loadDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.e("TAG", body);
                        MoveAboutGsonBean moveAbout = gson.fromJson(body, MoveAboutGsonBean.class);
                        //获取到info
                        String info = moveAbout.getInfo();
                        //获取Code
                        int code = moveAbout.getCode();
                        // The server's info text is toasted whether or not the booking succeeded.
                        ToastUtils.toastShow(context, info, Toast.LENGTH_SHORT);
                        if (code == 1) {
                            //预约成功
                            MoveAboutGsonBean.DataBean data = moveAbout.getData();
                            Intent intent = new Intent(MoveAboutActivity.this, MoveAboutDetailsActivity.class);
                            // MoveAboutDetailsActivity reads this back with
                            // getSerializableExtra("data").
                            intent.putExtra("data", data);
                            startActivity(intent);
                            // Closed after starting the details screen so going back does not
                            // return to the filled form.
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        loadDialog.dismiss();
                    }
                });
    }

    public long dataOne(String time) {
        // Parses the text in the device's time zone, so the result is local midnight of the chosen
        // day in milliseconds; on a ParseException it keeps the initial 0.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        Date date;
        long times = 0;
        try {
            date = sdr.parse(time);
            times = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }
}
