/*
 * Collects a contact name and phone number and passes them to CalulatorPresenter when the button
 * is tapped. The presenter answers through setMag: the text "OK" opens CalcilatorFourActivity, and
 * any other text is shown as a short toast. The other contract callbacks are empty in this screen.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorOrderGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorTrainBean;
import com.example.zhang.zukelianmeng.Interface.CalulatorConteract;
import com.example.zhang.zukelianmeng.Presenter.CalulatorPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.List;

public class CalculactorThreeActivity extends Base_Activity implements CalulatorConteract.View {
    private EditText editName;
    private EditText editPhone;
    private CalulatorPresenter calulatorPresenter;

    @Override
    public int setview() {
        return R.layout.dialog_calculactor_info;
    }

    @Override
    public void init() {
        tvTitle.setText("录入信息");

    }

    @Override
    public void setbase() {
        // The presenter is created before the click listener is attached, so calulatorPresenter is
        // already set when a tap reaches onClick.
        setPresenter();
        editName = (EditText) findViewById(R.id.Edit_name_dialog_calculactor);
        editPhone = (EditText) findViewById(R.id.Edit_phone_dialog_calculactor);
        Button button = (Button) findViewById(R.id.Btn_calsculatorThree);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are passed exactly as typed, including empty strings. This class
                // does no checking of its own.
                calulatorPresenter.setContactInformation(editName.getText().toString(), editPhone.getText().toString());
            }
        });

    }

    @Override
    public void onClickListener() {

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

    @Override
    public void setPresenter() {
        calulatorPresenter = new CalulatorPresenter(this);
    }

    @Override
    public void setFurnitureData(List<CalulatorFurnitureGsonBean.DataBean> data) {

    }

    @Override
    public void setTrainData(List<CalulatorTrainBean> list) {

    }

    @Override
    public void serOrder(CalulatorOrderGsonBean calulatorOrderGsonBean) {

    }

    @Override
    public void setMag(String info) {
        // info must not be null, because equals is called on it. Only the exact string "OK" counts
        // as success; any other value, including a lowercase "ok", is treated as a message to
        // show.
        if (info.equals("OK")){
            startActivity(new Intent(this,CalcilatorFourActivity.class));
        }else {
            ToastUtils.toastShow(context,info,Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setOrderData(String id,String money,String order_no) {

    }
}
