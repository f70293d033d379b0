/*
 * Order-confirmation screen. It shows the furniture list, the contact and the start address, all
 * taken from the static FurnitureBean. It then asks the presenter for the cost through
 * setCalculation, and serOrder stores total_cost, simulator_id and integral. The checkbox
 * recomputes the amount shown after deducting integral. The button sends setOrder only once
 * simulator_id is known. setOrderData then picks a path: a zero amount is reported straight to the
 * success endpoint with OkGo, and any other amount goes to PaymentMethodActivity.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Adapter.CalculatorThreeAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorOrderGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorTrainBean;
import com.example.zhang.zukelianmeng.Bean.FurnitureBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.CalulatorConteract;
import com.example.zhang.zukelianmeng.Presenter.CalulatorPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CalculatorFiveActivity extends Base_Activity implements View.OnClickListener,CalulatorConteract.View {
    private RecyclerView recyclerView;
    private Button button;
    private TextView tvName;
    private TextView tvAddress;
    private LinearLayout linearLayout;
    /**
     * An empty string means no calculation result has arrived yet. serOrder replaces it, and the
     * button checks it before ordering.
     */
    private String simulator_id = "";
    String successURL = "https://www.moving-service.example/index.php?m=api&c=Pay&a=house_moving_simulator_pay_success";
    private TextView tvMoney;
    private CheckBox checkBox;
    private TextView tvMoneyY;
    /**
     * total_cost is a boxed Float that stays null until serOrder runs. integral is likewise null
     * until then.
     */
    private Float total_cost;
    private String integral;
    private Float money;
    private LoadDialog loadDialog;
    private CalulatorPresenter calulatorPresenter;

    @Override
    public int setview() {
        return R.layout.calculator_five_activity;
    }

    @Override
    public void init() {
        recyclerView = (RecyclerView) findViewById(R.id.Rv_calcuatorThree);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        button = (Button) findViewById(R.id.Btn_calsculatorThree);
        linearLayout = (LinearLayout) findViewById(R.id.Ll_calculatirThree);
        tvName = (TextView) findViewById(R.id.Tv_name_calculatorThree);
        tvAddress = (TextView) findViewById(R.id.Tv_address_calculatorThree);
        tvMoney = (TextView) findViewById(R.id.Tv_money_calcuatorThree);
        checkBox = (CheckBox) findViewById(R.id.Cb_calcuatorThree);
        tvMoneyY = (TextView) findViewById(R.id.Tv_moneyY_calcuatorThree);
        loadDialog = new LoadDialog(this);
    }

    @Override
    public void setbase() {
        tvTitle.setText("订单确认");
        CalculatorThreeAdapter calculatorThreeAdapter = new CalculatorThreeAdapter();
        recyclerView.setAdapter(calculatorThreeAdapter);
        // These values were stored in FurnitureBean by the earlier screens of the flow. This
        // screen only reads them.
        calculatorThreeAdapter.setList(FurnitureBean.getList());
        tvName.setText(FurnitureBean.getName()+"    "+FurnitureBean.getPhone());
        tvAddress.setText(FurnitureBean.getOutProvince()+FurnitureBean.getOutCity()+FurnitureBean.getStart_point());
        setPresenter();
        // Until serOrder runs, simulator_id stays empty, and total_cost and integral stay null.
        // The checkbox and button handlers below test for that state.
        calulatorPresenter.setCalculation();
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (integral !=null){
                        // integral must be text that parses as a float. For example, with
                        // total_cost 120.0 and integral "30", money is 90.0 and "90.0元" is shown.
                        // With integral "150", money is -30.0, and the text is clamped to "0.0元".
                        // If integral is still null, checking the box changes nothing.
                        money = (total_cost - Float.valueOf(integral));
                        if (money <= 0){
                            tvMoneyY.setText("0.0元");
                        }else {
                            tvMoneyY.setText(String.valueOf(money)+"元");
                        }
                    }

                }else {
                    // Unchecking the box restores the full cost with no deduction.
                    tvMoneyY.setText(String.valueOf(total_cost)+"元");
                }
            }
        });
    }

    @Override
    public void onClickListener() {
        button.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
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
            case R.id.Btn_calsculatorThree:
                // The empty simulator_id sentinel blocks ordering before serOrder has run; a
                // loading toast is shown instead.
                if (simulator_id.equals("")){
                    ToastUtils.toastShow(this,"数据加载中",Toast.LENGTH_SHORT);
                }else {
                    // The full total_cost is sent, not the discounted money. Whether the deduction
                    // applies is passed separately as "1" or "0", taken from the checkbox at the
                    // moment of the tap.
                    calulatorPresenter.setOrder(String.valueOf(total_cost),simulator_id,checkBox.isChecked() ? "1":"0",context);
                }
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
        CalulatorOrderGsonBean.DataBean dataBean = calulatorOrderGsonBean.getData();
        // The cost is written to both labels, so the payable amount starts undiscounted whatever
        // state the checkbox is in.
        total_cost = dataBean.getTotal_cost();
        tvMoney.setText(total_cost + "元");
        tvMoneyY.setText(total_cost + "元");
        simulator_id = dataBean.getSimulator_id();
        integral = dataBean.getIntegral();
        checkBox.setText("优惠券抵扣（剩余"+integral+"元优惠券）");
    }

    @Override
    public void setMag(String info) {

    }

    @Override
    public void setOrderData(String id,String money,String order_no) {
        // The comparison is on exact text, so only "0" takes the direct path. A value such as
        // "0.00" goes to the payment screen.
        if (money.equals("0")) {
            // nothing to pay: report the order as paid directly
            OkGo.<String>post(successURL)
                    .params("order_no",order_no)
                    .execute(new StringCallback() {
                        // This flag is set in onSuccess and read in onFinish, which OkGo calls
                        // after success or error. The screen therefore closes only after the
                        // loading dialog has been dismissed.
                        boolean paid;

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            loadDialog.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // The server's code is compared as the string "1". On any other
                                // code, the server's info text is shown. If the body is not valid
                                // JSON, paid stays false.
                                paid = jsonObject.getString("code").equals("1");
                                ToastUtils.toastShow(context, paid ? "支付成功" : jsonObject.getString("info"), Toast.LENGTH_SHORT);
                            } catch (JSONException e) {
                                ToastUtils.toastShow(context, "支付失败", Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            ToastUtils.toastShow(context, "支付失败", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            loadDialog.dismiss();
                            // On failure the screen stays open, so the user can try again.
                            if (paid) {
                                finish();
                            }
                        }
                    });
        }else {
            // A non-zero amount is handed over with the order id, order number and amount as
            // extras, and this screen is then closed.
            Intent intent = new Intent(context, PaymentMethodActivity.class);
            intent.putExtra("orderID", id);
            intent.putExtra("order_no",order_no);
            intent.putExtra("money",money);
            intent.putExtra("type","1");
            startActivity(intent);
            activityFinsh();
            finish();
        }
    }
}
