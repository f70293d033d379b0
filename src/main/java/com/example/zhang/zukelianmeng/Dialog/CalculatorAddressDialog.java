/*
 * Address form whose province and city are first filled from HomePresenter.location() through
 * setLocation, and can be changed through an AddressChoiceDialog. When type is 0 it also asks for
 * a floor and whether there is an elevator. When type is 1 it hides those fields and shows a
 * remove option that reports position to OnDef. On confirm the entered values are saved into
 * fields, validated, and passed to OnData with the elevator flag as "0" or "1". show() writes the
 * saved fields back into the views, so reopening the same instance refills the last entry. setType
 * must be called before the first show, because onCreate reads it.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.Interface.HomeContract;
import com.example.zhang.zukelianmeng.Presenter.HomePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.List;

public class CalculatorAddressDialog extends Dialog implements View.OnClickListener, HomeContract.View {
    private Context context;
    private LinearLayout llAddress;//地址
    private TextView tvProvince;//省
    private TextView tvCity;//市
    private EditText editAddres;//详细地址
    private EditText editNum;//楼层
    private RadioGroup radioGroup;//是否有电梯
    private HomePresenter homePresenter;
    /**
     * Read in onCreate to choose which views are visible, and in onClick to decide whether the
     * floor and elevator answers are required.
     */
    private int type = 0;//0 显示 电梯楼层 1不显示
    /**
     * Row index handed back unchanged to OnDef when the remove option is tapped.
     */
    private int position;
    private String province = "";
    private String city = "";
    private String address = "";
    private String num = "";
    private boolean elevator = true;
    /**
     * Radio id saved on each confirm tap and re-checked in show(), so the last choice survives
     * closing and reopening.
     */
    private int checkedRadioButtonId = 0;
    private OnData onData;
    private OnDef onDef;

    public void setOnData(OnData onData) {
        this.onData = onData;
    }

    public void setOnDef(OnDef onDef) {
        this.onDef = onDef;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAnInt(int position) {
        this.position = position;
    }

    @Override
    public void show() {
        // super.show() must come first, because on the first call it runs onCreate, which binds
        // the views used on the next lines; setting text before that would hit null fields.
        super.show();

        // On the first show these are empty strings; setLocation may fill province and city
        // afterwards when the location result arrives.
        tvProvince.setText(province);
        tvCity.setText(city);
        editAddres.setText(address);
        editNum.setText(num);
        radioGroup.check(checkedRadioButtonId);
    }

    public CalculatorAddressDialog(Context context) {
        super(context, R.style.My_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_calculator_address);

        getWindow().setGravity(Gravity.CENTER);

        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Only the width is set to full screen; the height keeps the layout's own size.
        p.width = d.getWidth();    //宽度设置为屏幕

        getWindow().setAttributes(p);     //设置生效

        ImageView imageView = (ImageView) findViewById(R.id.Iv_def_calculactorDialog);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llAddress = (LinearLayout) findViewById(R.id.LL_address_calculactorDialog);
        editAddres = (EditText) findViewById(R.id.Edit_address_dialog_calculactor);
        editNum = (EditText) findViewById(R.id.Edit_num_calculatorDialog);
        radioGroup = (RadioGroup) findViewById(R.id.Rg_calculatorDialog);
        TextView tvEliminate = (TextView) findViewById(R.id.Tv_eliminate_calculatorDialog);
        Button button = (Button) findViewById(R.id.Btn_calculatorDialog);
        tvProvince = (TextView) findViewById(R.id.Tv_province_calculactorDialog);
        tvCity = (TextView) findViewById(R.id.Tv_city_calculactorDialog);

        // The presenter must exist before location() is called; its answer comes back through
        // setLocation.
        setPresenter();
        homePresenter.location();

        // Any type other than 1 takes the else branch, showing the floor and elevator fields and
        // hiding the remove option.
        if (type == 1) {
            radioGroup.setVisibility(View.GONE);
            editNum.setVisibility(View.GONE);
        } else {
            tvEliminate.setVisibility(View.GONE);
        }

        tvEliminate.setOnClickListener(this);
        button.setOnClickListener(this);
        llAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LL_address_calculactorDialog:
                // A fresh picker on each tap; its choice is written only to the two text views,
                // and reaches the saved fields when confirm is pressed.
                AddressChoiceDialog addressChoiceDialog = new AddressChoiceDialog(context);
                addressChoiceDialog.setType(1);
                addressChoiceDialog.show();
                addressChoiceDialog.setOnAddress(new AddressChoiceDialog.OnAddress() {
                    @Override
                    public void onAddress(String pro, String cit) {
                        tvProvince.setText(pro);
                        tvCity.setText(cit);
                    }
                });
                break;
            case R.id.Tv_eliminate_calculatorDialog:
                // Without an OnDef listener the tap does nothing and the dialog stays open.
                if (onDef != null) {

                    onDef.onDef(position);

                    dismiss();
                }
                break;
            case R.id.Btn_calculatorDialog:
                // Values are saved before validation, so even a refused entry is restored by the
                // next show().
                province = tvProvince.getText().toString();

                city = tvCity.getText().toString();

                address = editAddres.getText().toString();

                num = editNum.getText().toString();

                checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();

                // The detailed address is required for every type, while floor and elevator are
                // checked only when type is 0.
                if (address.equals("")) {
                    ToastUtils.toastShow(context, "请输入详细地址", Toast.LENGTH_SHORT);
                    break;
                }
                if (type == 0) {
                    if (num.equals("")) {
                        ToastUtils.toastShow(context, "请输入楼层", Toast.LENGTH_SHORT);
                        break;
                    }
                    if (checkedRadioButtonId == 0) {
                        ToastUtils.toastShow(context, "请选择是否有电梯", Toast.LENGTH_SHORT);
                        break;
                    }
                }
                // Defaults to "1", so when type is 1 (radio group hidden) the flag sent is "1";
                // for example, a checked Rb_x gives "0" and a checked Rb_y gives "1".
                String et = "1";
                switch (checkedRadioButtonId) {
                    case R.id.Rb_x_calculatorDialog:
                        et = "0";
                        break;
                    case R.id.Rb_y_calculatorDialog:
                        et = "1";
                        break;
                }
                // Dismissed only after the listener has received the five values.
                onData.onData(province, city, address, num, et);

                dismiss();

                break;
        }
    }

    @Override
    public void setPresenter() {
        homePresenter = new HomePresenter(this, context);
    }

    /**
     * Empty, because this dialog uses only the location result from the presenter.
     */
    @Override
    public void setMag(String msg) {
    }

    @Override
    public void sethouseData(List<HomeGsonBean.DataBean> data, String page) {
    }

    /**
     * Updates the saved fields as well as the views, so a later show() restores the located
     * province and city even if the user never confirmed.
     */
    @Override
    public void setLocation(String province, String city) {
        this.province = province;
        this.city = city;

        tvProvince.setText(province);
        tvCity.setText(city);
    }

    public interface OnData {
        void onData(String province, String city, String address, String num, String et);
    }

    public interface OnDef {
        void onDef(int position);
    }
}
