/*
 * Shows the user's coupon balance and two transaction logs. setbase asks PresonalDetaPresenter for
 * the personal details; the presenter's callback, setPresonalDeat, writes the balance. setbase
 * also posts the log endpoint twice, loading type 0 into the "+" adapter and type 1 into the "-"
 * adapter. The income and expenditure rows swap which adapter the EmptyRecyclerView shows and
 * update their indicator views through color(). The exchange text opens ShoppingActivity.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Adapter.MyWalletAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.MyWalletGsonBean;
import com.example.zhang.zukelianmeng.Bean.PersonalDetaGsonBean;
import com.example.zhang.zukelianmeng.Interface.PresonalDeatConteract;
import com.example.zhang.zukelianmeng.Presenter.PresonalDetaPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.View.EmptyRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyIntegralActivity extends Base_Activity implements View.OnClickListener, PresonalDeatConteract.View {

    private EmptyRecyclerView recyclerView;
    /**
     * Each log is held in its own adapter, so switching tabs needs no new request; the two differ
     * only in their first constructor argument.
     */
    private MyWalletAdapter jiaAdapter,jianAdapter;
    private LinearLayout llIncome;
    private View viewIncomeY,viewIncomeX;
    private LinearLayout llExpendituer;
    private View viewExpenditureY,viewExpenditureX;
    private TextView textView,tvExchange;
    private Gson gson;
    /**
     * Posted with type 0 for the list shown with "+" and type 1 for the list shown with "-".
     */
    private String url="http://www.rental-api.example/index.php?m=Api&c=Personal&a=integral_log_list";
    private PresonalDetaPresenter presonalDetaPresenter;
    @Override
    public int setview() {
        return R.layout.my_integral_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("我的优惠");
        recyclerView = (EmptyRecyclerView) findViewById(R.id.Rv_myIntegral);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        llIncome = (LinearLayout) findViewById(R.id.Ll_income_myWallet);
        viewIncomeY = findViewById(R.id.View_incomeY_myWallet);
        viewIncomeX = findViewById(R.id.View_incomeX_myWallet);
        llExpendituer = (LinearLayout) findViewById(R.id.Ll_expenditure_myWallet);
        viewExpenditureY = findViewById(R.id.View_expenditureY_myWallet);
        viewExpenditureX = findViewById(R.id.View_expenditureX_myWallet);
        textView = (TextView) findViewById(R.id.Tv_myIntegral);
        tvExchange = (TextView) findViewById(R.id.Tv_exchange_myIntegral);
        // EmptyRecyclerView shows this view while the current adapter has no rows.
        View view = findViewById(R.id.Empty_myIntegral);
        recyclerView.setEmptyView(view);
    }

    @Override
    public void setbase() {
        // The presenter must exist before presonalDeat() is called, so setPrsenter runs first.
        setPrsenter();
        presonalDetaPresenter.presonalDeat();

        jiaAdapter = new MyWalletAdapter("+","1");
        jianAdapter = new MyWalletAdapter("-","1");

        // The "+" list is shown first. The two requests below may finish in either order, because
        // each fills its own adapter.
        recyclerView.setAdapter(jiaAdapter);
        gson = new Gson();

        OkGo.<String>post(url).params("type",0).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                MyWalletGsonBean myWalletGsonBean = gson.fromJson(s, MyWalletGsonBean.class);
                List<MyWalletGsonBean.DataBean> data = myWalletGsonBean.getData();
                // When data is null, setList is skipped and the adapter is left as it was.
                if (data!=null&&!data.equals("")){
                    jiaAdapter.setList(data);
                }

            }
        });
        OkGo.<String>post(url).params("type",1).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                MyWalletGsonBean myWalletGsonBean = gson.fromJson(s, MyWalletGsonBean.class);
                List<MyWalletGsonBean.DataBean> data = myWalletGsonBean.getData();
                if (data!=null&&!data.equals("")){
                    jianAdapter.setList(data);
                }

            }
        });

    }

    @Override
    public void onClickListener() {
        llIncome.setOnClickListener(this);
        llExpendituer.setOnClickListener(this);
        tvExchange.setOnClickListener(this);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Tv_exchange_myIntegral:
                startActivity(new Intent(this,ShoppingActivity.class));
                break;
            case R.id.Ll_income_myWallet:

                // color() hides all four indicator views. The selected tab then shows its Y view
                // and the other tab its X view, and the adapter is swapped without reloading.
                color();
                viewIncomeY.setVisibility(View.VISIBLE);
                viewExpenditureX.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(jiaAdapter);
                break;
            case R.id.Ll_expenditure_myWallet:
                color();
                viewExpenditureY.setVisibility(View.VISIBLE);
                viewIncomeX.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(jianAdapter);
                break;
        }
    }


    public void color(){
        viewIncomeX.setVisibility(View.GONE);
        viewIncomeY.setVisibility(View.GONE);
        viewExpenditureX.setVisibility(View.GONE);
        viewExpenditureY.setVisibility(View.GONE);
    }

    @Override
    public void setPrsenter() {
        presonalDetaPresenter = new PresonalDetaPresenter(this, this);
    }

    @Override
    public void setPresonalDeat(PersonalDetaGsonBean.DataBean deat) {
        String integral = deat.getIntegral();
        textView.setText(integral+"优惠券");
    }

    @Override
    public void setMag(String mag) {

    }
}
