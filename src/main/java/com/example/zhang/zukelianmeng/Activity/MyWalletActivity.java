/*
 * Shows the user's wallet: the balance plus an income list and an expenditure list, switched by
 * two tabs that share one recycler view. setbase needs the recycler view from init, because it
 * attaches the income adapter to it. Each onResume asks the presenter for personal details, whose
 * callback setPresonalDeat writes the balance. It also posts two requests to the same endpoint,
 * type 0 filling jiaAdapter and type 1 filling jianAdaoter. onClick swaps which adapter the
 * recycler view shows and which indicator views are visible, or opens the recharge and withdrawal
 * screens.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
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

//我的收益
public class MyWalletActivity extends Base_Activity implements View.OnClickListener,PresonalDeatConteract.View {
    private LinearLayout llIncome,llExpendituer;
    /**
     * Four tab indicators: color() hides all of them, then each tab shows its own Y view and the
     * other tab's X view.
     */
    private View viewIncomeY,viewIncomeX,viewExpenditureX,viewExpenditureY;
    private EmptyRecyclerView recyclerView;
    /**
     * Built in setbase with "+" and "-" respectively and kept for the activity's life, so
     * switching tabs swaps lists without a new request.
     */
    private MyWalletAdapter jiaAdapter,jianAdaoter;
    private Button btnRecharge,btnWithdrawals;
    private TextView tvMoney;
    private String url="http://www.movinghub.example/index.php?m=Api&c=Personal&a=accout_stream_log_list";
    /**
     * Created in setbase and used by both response callbacks in onResume to parse
     * MyWalletGsonBean.
     */
    private Gson gson;
    private PresonalDetaPresenter presonalDetaPresenter;
    @Override
    public int setview() {
        return R.layout.my_wallet_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("我的钱包");

            llIncome=findViewById(R.id.Ll_income_myWallet);
            viewIncomeY=findViewById(R.id.View_incomeY_myWallet);
            viewIncomeX=findViewById(R.id.View_incomeX_myWallet);
            llExpendituer=findViewById(R.id.Ll_expenditure_myWallet);
            viewExpenditureY=findViewById(R.id.View_expenditureY_myWallet);
            viewExpenditureX=findViewById(R.id.View_expenditureX_myWallet);
            recyclerView=findViewById(R.id.Rv_myWallet);
            // The layout manager is set here so setbase can attach an adapter straight away.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        btnRecharge=findViewById(R.id.Btn_recharge_myWallet);
        btnWithdrawals=findViewById(R.id.Btn_withdrawals_myWallet);
        tvMoney=findViewById(R.id.Tv_money_myWallet);
        View view=findViewById(R.id.Empty_myWallet);
        recyclerView.setEmptyView(view);


    }

    @Override
    public void setbase() {
        // The presenter must exist before onResume calls presonalDeat, so it is created first.
        setPrsenter();
        gson=new Gson();
        jiaAdapter=new MyWalletAdapter("+","0");
        jianAdaoter=new MyWalletAdapter("-","0");
        // The income list is the tab shown on entry.
        recyclerView.setAdapter(jiaAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result comes back through setPresonalDeat, which fills tvMoney.
        presonalDetaPresenter.presonalDeat();
        // The type 0 request fills the income list; onResume runs again after returning from the
        // recharge or withdrawal screen, so the lists and balance refresh then.
        OkGo.<String>post(url)
                .params("type",0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        MyWalletGsonBean myWalletGsonBean = gson.fromJson(body, MyWalletGsonBean.class);
                        List<MyWalletGsonBean.DataBean> data = myWalletGsonBean.getData();
                        // A response with null data leaves the list already in the adapter in
                        // place.
                        if (data != null && !data.equals("")) {
                          jiaAdapter.setList(data);
                        }
                    }
                });
        // Same endpoint with type 1, feeding the expenditure adapter.
        OkGo.<String>post(url)
                .params("type",1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        MyWalletGsonBean myWalletGsonBean = gson.fromJson(body, MyWalletGsonBean.class);
                        List<MyWalletGsonBean.DataBean> data = myWalletGsonBean.getData();
                        if (data != null && !data.equals("")) {
                            jianAdaoter.setList(data);
                        }
                    }
                });
    }

    @Override
    public void onClickListener() {
        llIncome.setOnClickListener(this);
        llExpendituer.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        btnWithdrawals.setOnClickListener(this);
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Ll_income_myWallet:
                // Clears all four indicators first so that only the pair set next stays visible.
                color();
                viewIncomeY.setVisibility(View.VISIBLE);
                viewExpenditureX.setVisibility(View.VISIBLE);
                // Reattaching the kept adapter shows its last loaded rows with no new request.
                recyclerView.setAdapter(jiaAdapter);
                break;
            case R.id.Ll_expenditure_myWallet:
                color();
                viewExpenditureY.setVisibility(View.VISIBLE);
                viewIncomeX.setVisibility(View.VISIBLE);
               recyclerView.setAdapter(jianAdaoter);
                break;
            case R.id.Btn_recharge_myWallet:
              startActivity(new Intent(this,RechargeActivity.class));
                break;
            case R.id.Btn_withdrawals_myWallet:
                startActivity(new Intent(this,WithdrawalsActivity.class));
                break;
            default:
                     break;
        }
    }
    /**
     * Hides every tab indicator; the onClick cases then show the pair for the chosen tab.
     */
    public void color(){
        viewIncomeX.setVisibility(View.GONE);
        viewIncomeY.setVisibility(View.GONE);
        viewExpenditureX.setVisibility(View.GONE);
        viewExpenditureY.setVisibility(View.GONE);
    }

    @Override
    public void setPrsenter() {
        presonalDetaPresenter=new PresonalDetaPresenter(this,context);
    }
    @Override
    public void setMag(String mag) {

    }

    @Override
    public void setPresonalDeat(PersonalDetaGsonBean.DataBean deat) {

        // accout is a double, so 12.5 shows as "12.5元" and a whole 12 shows as "12.0元".
        double accout = deat.getAccout();
        tvMoney.setText(String.valueOf(accout)+"元");
    }
}
