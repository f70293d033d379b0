/*
 * Entry screen of the moving calculator. A date picker fills the time field. Two address dialogs
 * each store province, city, address, num and elevator in their own group of fields. The adapter
 * collects transfer rows. When the main button is tapped, all of these values are sent in one
 * setCalulator call. The presenter replies through setMag, where "OK" moves on to
 * CalculatorTwoActivity and anything else is shown as a toast. FurnitureBean is static state that
 * later screens read back through its getters.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.example.zhang.zukelianmeng.Adapter.CalculatorRvAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorOrderGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorTrainBean;
import com.example.zhang.zukelianmeng.Bean.FurnitureBean;
import com.example.zhang.zukelianmeng.Dialog.CalculatorAddressDialog;
import com.example.zhang.zukelianmeng.Interface.CalulatorConteract;
import com.example.zhang.zukelianmeng.Presenter.CalulatorPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalculatorActivity extends Base_Activity implements View.OnClickListener,CalulatorConteract.View {

    private Button button;
    private TextView editTime;
    private TextView editOutAddress;
    private TextView editInAddress;
    private CalculatorAddressDialog outDialog;
    private CalculatorAddressDialog inDialog;
    private RecyclerView rvTransfer;
    private Button btnTransfer;
    private CalculatorRvAdapter calculatorRvAdapter;
    private CalulatorPresenter calulatorPresenter;
    /**
     * Every address field starts as an empty string, so if a dialog is never confirmed,
     * setCalulator gets "" for that side, never null.
     */
    private String outProvince = "";
    private String outCity = "";
    private String outAddress = "";
    private String outNum = "";
    private String inNum = "";
    private String inProvince = "";
    private String inCity = "";
    private String inAddress = "";
    private String inElevator = "";
    private String outElevator ="";

    @Override
    public int setview() {
        return R.layout.calculator_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("搬家计算器");
        button = (Button) findViewById(R.id.Btn_calsculator);
        editTime = (TextView) findViewById(R.id.Edit_time_calculator);
        editOutAddress = (TextView) findViewById(R.id.Edit_outAddress_calculator);
        editInAddress = (TextView) findViewById(R.id.Edit_inAddress_calculator);
        rvTransfer = (RecyclerView) findViewById(R.id.Rv_transfer_calculator);
        rvTransfer.setLayoutManager(new LinearLayoutManager(this));
        btnTransfer = (Button) findViewById(R.id.Btn_transfer_calculator);
    }

    @Override
    public void setbase() {
        calculatorRvAdapter = new CalculatorRvAdapter(this);
        rvTransfer.setAdapter(calculatorRvAdapter);
        // FurnitureBean.remove() runs as the flow's first screen is set up, before any values are
        // entered here. CalculatorFiveActivity later reads the list, name, phone and start address
        // back from this static class.
        FurnitureBean.remove();
        setPresenter();
        // There are two separate dialog instances, so the moving-out and moving-in entries keep
        // their own state and callbacks.
        inDialog = new CalculatorAddressDialog(this);
        outDialog = new CalculatorAddressDialog(this);
        editTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // Lower bound of the picker range. The set call writes back today's year, month
                // and day, so the earliest selectable day is the current one.
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                Calendar c1 = Calendar.getInstance();
                // Upper bound of the range. Calendar months are zero-based, so the DECEMBER
                // constant is used rather than 12.
                c1.set(2100, Calendar.DECEMBER, 31);
                TimePickerView builder = new TimePickerView.Builder(CalculatorActivity.this,new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is shown with a four-digit year and two-digit month and
                        // day, each followed by its Chinese unit character. This text is also what
                        // setCalulator later receives as the time.
                        editTime.setText(new SimpleDateFormat("yyyy年MM月dd日").format(date));
                    }
                }).setRangDate(c,c1).setType(new boolean[]{true, true, true, false, false, false}).build();
                // The picker opens on the current date.
                builder.setDate(Calendar.getInstance());
                builder.show();
            }
        });
        outDialog.setOnData(new CalculatorAddressDialog.OnData() {
            @Override
            public void onData(String province, String city, String address, String num,String elevator) {
                outProvince = province;
                outCity = city;
                outAddress = address;
                outNum = num;
                outElevator = elevator;
                // The three parts are joined with no separator for display. num and elevator are
                // kept only in the fields, not shown.
                editOutAddress.setText(province+city+address);
            }
        });

        inDialog.setOnData(new CalculatorAddressDialog.OnData() {
            @Override
            public void onData(String province, String city, String address, String num,String elevator) {
                inProvince = province;
                inCity = city;
                inAddress = address;
                inNum = num;
                inElevator = elevator;
                editInAddress.setText(province+city+address);
            }
        });
    }

    @Override
    public void onClickListener() {
        button.setOnClickListener(this);
        btnTransfer.setOnClickListener(this);
        editInAddress.setOnClickListener(this);
        editOutAddress.setOnClickListener(this);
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
        switch (view.getId()) {
            case R.id.Btn_calsculator:
                // The arguments are positional and must match the presenter's signature. The
                // out/in order differs between pairs: elevator goes out then in, while num goes
                // inNum then outNum.
                calulatorPresenter.setCalulator(editTime.getText().toString(),outAddress,inAddress,outElevator,inElevator,inNum,outNum,calculatorRvAdapter.getList(),outProvince,outCity,inProvince,inCity);
                break;
            case R.id.Edit_outAddress_calculator:
                outDialog.show();
                break;
            case R.id.Edit_inAddress_calculator:
                inDialog.show();
                break;
            case R.id.Btn_transfer_calculator:
                // Each tap adds one more transfer row. Those rows are what getList hands to
                // setCalulator.
                calculatorRvAdapter.addView();
                break;

        }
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
        // As on the contact screen, only the exact string "OK" advances. info must be non-null.
        if (info.equals("OK")){
            startActivity(new Intent(this,CalculatorTwoActivity.class));
        }else {
            ToastUtils.toastShow(context,info,Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setOrderData(String id,String money,String order_no) {

    }
}
