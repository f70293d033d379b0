/*
 * Furniture-category screen. On setup, it asks the presenter for category data through
 * furnitureData. setFurnitureData fills the adapter, builds one CalculatorFragment per category
 * and shows the first. A tap on a row marks it as selected and swaps in that category's fragment,
 * with its res list passed as the "resList" argument. The button moves on to
 * CalculactorThreeActivity.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.example.zhang.zukelianmeng.Adapter.CalculatorTwoAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorOrderGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorTrainBean;
import com.example.zhang.zukelianmeng.Bean.FurnitureBean;
import com.example.zhang.zukelianmeng.Fragment.CalculatorFragment;
import com.example.zhang.zukelianmeng.Interface.CalulatorConteract;
import com.example.zhang.zukelianmeng.Presenter.CalulatorPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.FragmentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalculatorTwoActivity extends Base_Activity implements CalculatorTwoAdapter.OnItemClickListener, View.OnClickListener,CalulatorConteract.View {

    private RecyclerView recyclerView;
    private CalculatorTwoAdapter calculatorTwoAdapter;
    private Button button;
    private ArrayList<Fragment> fragments;
    private FragmentUtils fragmentUtils;
    private CalulatorPresenter calulatorPresenter;

    @Override
    public int setview() {
        return R.layout.calculator_two_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("家具分类选择");
        recyclerView = (RecyclerView) findViewById(R.id.Rv_calculatorTwo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        button = (Button) findViewById(R.id.Btn_calsculatorTwo);
    }

    @Override
    public void setbase() {
        // Clears FurnitureBean data each time this screen is set up, before new categories are
        // loaded.
        FurnitureBean.removeData();
        setPresenter();
        // setFurnitureData uses calculatorTwoAdapter and fragmentUtils, which are assigned just
        // below. The data is therefore expected to arrive after setbase returns.
        calulatorPresenter.furnitureData();
        calculatorTwoAdapter = new CalculatorTwoAdapter();
        recyclerView.setAdapter(calculatorTwoAdapter);
        fragmentUtils = new FragmentUtils(savedInstanceState, getSupportFragmentManager());
    }

    @Override
    public void onClickListener() {
        calculatorTwoAdapter.setOnItemClickListener(this);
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
    public void onItemClick(int position, View view) {
        // The selected position is handed to the adapter before the fragment swap.
        calculatorTwoAdapter.setAnInt(position);
        bundleFragment(position,calculatorTwoAdapter.getList());
    }

    private void bundleFragment(int position,List<CalulatorFurnitureGsonBean.DataBean> list) {
        // position indexes both fragments and the category list. Both are built from the same data
        // in setFurnitureData, so index i of one matches index i of the other.
        Fragment fragment = fragments.get(position);
        Bundle bundle = new Bundle();
        // The res list goes into the Bundle as a Serializable, so the object getRes returns must
        // implement Serializable. Otherwise the cast fails.
        bundle.putSerializable("resList", (Serializable) list.get(position).getRes());
        fragment.setArguments(bundle);
        fragmentUtils.hsfrgment(fragment, R.id.Fl_calculatorTwo);
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(context, CalculactorThreeActivity.class));
    }

    @Override
    public void setPresenter() {
        calulatorPresenter = new CalulatorPresenter(this);
    }

    @Override
    public void setFurnitureData(List<CalulatorFurnitureGsonBean.DataBean> data) {
        calculatorTwoAdapter.setList(data);
        // Each data load builds a fresh fragment list with exactly one fragment per category.
        fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CalculatorFragment calculatorFragment = new CalculatorFragment();
            fragments.add(calculatorFragment);
        }
        // Shows the first category by default. The list must not be empty, because
        // fragments.get(0) would then throw IndexOutOfBoundsException.
        bundleFragment(0, data);
    }

    @Override
    public void setTrainData(List<CalulatorTrainBean> list) {

    }

    @Override
    public void serOrder(CalulatorOrderGsonBean calulatorOrderGsonBean) {

    }

    @Override
    public void setMag(String info) {

    }

    @Override
    public void setOrderData(String id,String money,String order_no) {

    }
}
