/*
 * Lets the user pick a moving trip for the area stored under "area" in shared preferences. setbase
 * installs the adapter, creates the presenter and asks it for trips; the trip list comes back
 * through setTrainData into the adapter. The button sends the adapter's selected id and time to
 * the presenter, and setMag handles the answer. An exact "OK" opens CalculatorFiveActivity; any
 * other message is shown as a toast. The other View callbacks are empty because this step uses
 * only the trip calls.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Adapter.CalcilatorFourLvAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorOrderGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorTrainBean;
import com.example.zhang.zukelianmeng.Interface.CalulatorConteract;
import com.example.zhang.zukelianmeng.Presenter.CalulatorPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.List;

public class CalcilatorFourActivity extends Base_Activity implements View.OnClickListener,CalulatorConteract.View {

    private RecyclerView recyclerView;
    private CalulatorPresenter calulatorPresenter;
    private CalcilatorFourLvAdapter calcilatorFourLvAdapter;
    private Button button;
    private ImageView imageView;

    @Override
    public int setview() {
        return R.layout.calculator_four_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("选择车次");
        recyclerView= (RecyclerView) findViewById(R.id.Rv_calculatorFour);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        button= (Button) findViewById(R.id.Btn_calculatorFour);
        imageView= (ImageView) findViewById(R.id.Iv_empty_calcuatorFour);

    }



    @Override
    public void setbase() {
        // The adapter is attached before the presenter is asked for trips, so setTrainData always
        // has an adapter to fill.
        calcilatorFourLvAdapter = new CalcilatorFourLvAdapter();
        recyclerView.setAdapter(calcilatorFourLvAdapter);
        setPresenter();
        // Falls back to "" when no area has been saved, and that empty string is what the
        // presenter receives.
        String area = SharedPrefsUtil.getValue(context, "area", "");
        calulatorPresenter.setTrainTime(area);
    }

    @Override
    public void onClickListener() {
        button.setOnClickListener(this);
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
    public void onClick(View view) {
        // The id and time are read from the adapter at click time, so they reflect whatever row is
        // selected then.
        String id = calcilatorFourLvAdapter.getID();
        String time = calcilatorFourLvAdapter.getTime();
        calulatorPresenter.setTrainId(id,time);

    }

    @Override
    public void setPresenter() {
        calulatorPresenter=new CalulatorPresenter(this);
    }

    @Override
    public void setFurnitureData(List<CalulatorFurnitureGsonBean.DataBean> data) {

    }

    @Override
    public void setTrainData(List<CalulatorTrainBean> list) {

        // An empty list hides the RecyclerView and shows the empty-state image; a non-empty list
        // does the reverse.
        if(list.size()!=0){
            calcilatorFourLvAdapter.setList(list);
            imageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void serOrder(CalulatorOrderGsonBean calulatorOrderGsonBean) {

    }

    @Override
    public void setMag(String info) {
        // Case-sensitive match: only "OK" moves on; any other text, for example a server error
        // message, is shown to the user.
        if(info.equals("OK")){
            startActivity(new Intent(CalcilatorFourActivity.this,CalculatorFiveActivity.class));
        }else{
            ToastUtils.toastShow(context,info,Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setOrderData(String id, String money, String order_no) {

    }
}
