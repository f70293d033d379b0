/*
 * Seventh step of the listing flow, where the user sets the rent and derives an agency fee from a
 * chosen fee plan. setbase creates the presenter and the list adapter, asks the presenter for the
 * plans, and watches the rent field. setAgencyFeeList fills the list and selects the plan marked
 * as default. The selected plan's discount percentage becomes discountRate, and money() writes
 * rent times rate into the fee field. Checking another plan changes the rate, and the default text
 * view selects the default again. Submitting sends the rent, the fee and the selected plan's id;
 * setSubmit then opens ReleaseEightActivity.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Adapter.ReleaseSevenRlAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Interface.ReleaseContract;
import com.example.zhang.zukelianmeng.Presenter.ReleasePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.List;

public class ReleaseSevenActvitiy extends Base_Activity implements View.OnClickListener, ReleaseContract.View, ReleaseSevenRlAdapter.OnItemCheck {
    private EditText editMoney;
    private EditText editAgencyFee;
    private TextView textView;
    private RecyclerView recyclerView;
    private ReleaseSevenRlAdapter releaseSevenRlAdapter;
    private ReleasePresenter releasePresenter;
    private LayoutInflater from;
    private LinearLayout linearLayout;
    /**
     * Fraction of the rent used as the agency fee; it stays 0 until a plan is selected, so the fee
     * reads 0.0.
     */
    private double discountRate = 0;

    @Override
    public int setview() {
        return R.layout.release_seven_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("租金设定（第7/8步）");
        tvLowerTitle.setVisibility(View.VISIBLE);
        editMoney = (EditText) findViewById(R.id.Edit_money_releaseSeven);
        editAgencyFee = (EditText) findViewById(R.id.Edit_agencyFee_releaseSeven);
        textView = (TextView) findViewById(R.id.Tv_releaseSeven);
        recyclerView = (RecyclerView) findViewById(R.id.Rv_releaseSeven);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        linearLayout = (LinearLayout) findViewById(R.id.Ll_release_releaseSeven);
    }

    @Override
    public void setbase() {
        setPresenter();
        releaseSevenRlAdapter = new ReleaseSevenRlAdapter();
        recyclerView.setAdapter(releaseSevenRlAdapter);
        releasePresenter.agencyFeeList();
        from = LayoutInflater.from(this);
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is reset to "0". That edit fires this watcher again with "0",
                // and money() then sets the fee to 0.0.
                if (!s.toString().equals("")) {
                    money();
                } else {
                    editMoney.setText("0");
                }
            }
        });
    }

    @Override
    public void onClickListener() {
        tvLowerTitle.setOnClickListener(this);
        textView.setOnClickListener(this);
        // Relies on the adapter created in setbase, so setbase has to run before this method.
        releaseSevenRlAdapter.setOnItemCheck(this);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Tv_releaseSeven:
                mDefault();
                break;
            case R.id.Tv_lower_titileBar:
                String money = editMoney.getText().toString();
                String agencyFee = editAgencyFee.getText().toString();
                // Index of the selected plan in the adapter's list; the submitted id is read from
                // that entry.
                int anInt = releaseSevenRlAdapter.getAnInt();
                List<ReleaseListGsonBean.DataBean> list = releaseSevenRlAdapter.getList();
                String id = list.get(anInt).getId();
                releasePresenter.releaseSeven(money, agencyFee,String.valueOf(id));
                break;
        }
    }

    public void mDefault() {
        List<ReleaseListGsonBean.DataBean> list = releaseSevenRlAdapter.getList();
        // Every entry whose is_default is "1" is selected in turn, so if several are marked, the
        // last one wins.
        for (int i = 0; i < list.size(); i++) {
            ReleaseListGsonBean.DataBean dataBean = list.get(i);
            String is_default = dataBean.getIs_default();
            if (is_default.equals("1")) {
                releaseSevenRlAdapter.setAnInt(i);
                String discount = dataBean.getDiscount();
                // The discount is a percentage, so "30" becomes 0.3.
                discountRate = Double.valueOf(discount) / 100;
                money();
            }
        }
    }

    @Override
    public void setPresenter() {
        releasePresenter = new ReleasePresenter(this, this);
    }

    @Override
    public void setMag(String mag) {
        ToastUtils.toastShow(context, mag, Toast.LENGTH_SHORT);
    }

    @Override
    public void setSubmit() {
        startActivity(new Intent(this, ReleaseEightActivity.class));
    }

    @Override
    public void setAgencyFeeList(List<ReleaseListGsonBean.DataBean> dataBean) {
        releaseSevenRlAdapter.setList(dataBean);
        // The default plan is applied as soon as the list arrives, so the fee is computed without
        // a tap.
        mDefault();
    }

    public void money() {
        String trim = editMoney.getText().toString();
        if (trim != null && !trim.equals("")) {
            Double moneys = Double.valueOf(trim);
            // Example: a rent of 2000 with a discount of "50" gives a rate of 0.5, and the field
            // shows "1000.0".
            editAgencyFee.setText(String.valueOf(moneys * discountRate));
        }
    }

    @Override
    public void onItemCheck(View view, int position) {
        List<ReleaseListGsonBean.DataBean> list = releaseSevenRlAdapter.getList();
        ReleaseListGsonBean.DataBean dataBean = list.get(position);
        String discount = dataBean.getDiscount();
        // use the rate of the newly checked item
        if (discount != null && !discount.equals("")) {
            discountRate = Double.valueOf(discount) / 100;
        } else {
            discountRate = 0;
        }
        money();
    }
}
