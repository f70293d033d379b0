/*
 * Shows orders in a TabLayout bound to a ViewPager of four MyOrderFragment pages. Each page's
 * bundle carries its index as the type and the current mode, which starts at "0". Each of the
 * three type buttons calls reset() to restyle the buttons, rebuilds the tab titles for its order
 * kind and calls data(). data() gives every fragment a new bundle with the same type index and the
 * button's mode: "0", "4" or "1".
 */
package com.example.zhang.zukelianmeng.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.example.zhang.zukelianmeng.Adapter.TabVpAdpater;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Fragment.MyOrderFragment;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;

public class MyOrderActivity extends Base_Activity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    /**
     * The starting mode given to every fragment. The buttons pass other modes through data() and
     * never change this field.
     */
    private String mode="0";
    private Button btnMove,btnSince,btnAbout;

    @Override
    public int setview() {
        return R.layout.my_order_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("我的订单");
        tabLayout = (TabLayout) findViewById(R.id.Tab_myOredr);
        viewPager = (ViewPager) findViewById(R.id.Vp_myOredr);
        btnMove = (Button) findViewById(R.id.Btn_move_orderActivity);
        btnSince = (Button) findViewById(R.id.Btn_since_orderActivity);
        btnAbout = (Button) findViewById(R.id.Btn_about_orderActivity);

    }

    @Override
    public void setbase() {
        ArrayList<String> strings = new ArrayList<String>();
        strings.add("进行中");
        strings.add("待支付");
        strings.add("已付款");
        strings.add("已完成");

        // setupWithViewPager below rebuilds the tabs from the pager adapter, so these tabs are
        // replaced.
        for (int i=0; i<strings.size(); i++){
            tabLayout.addTab(tabLayout.newTab().setText(strings.get(i)));
        }
        fragments = new ArrayList<Fragment>();

        for (int i = 0; i < strings.size(); i++) {
            MyOrderFragment myOrderFragment = new MyOrderFragment();
            Bundle bundle = new Bundle();
            // The type is the page index as a string, "0" to "3".
            bundle.putString("type",String.valueOf(i));
            bundle.putString("mode",mode);
            myOrderFragment.setArguments(bundle);
            fragments.add(myOrderFragment);
        }
        // The same strings list that named the tabs is passed to the adapter together with the
        // fragments.
        TabVpAdpater tabVpAdpater = new TabVpAdpater(getSupportFragmentManager(), fragments, strings);
        viewPager.setAdapter(tabVpAdpater);
        tabLayout.setupWithViewPager(viewPager);



    }


    /**
     * Builds a new bundle for each fragment rather than editing the old one. The type stays the
     * fragment's index, so only the mode changes.
     */
    private void data(String s) {
        for (int i = 0; i <fragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("type",String.valueOf(i));
            bundle.putString("mode",s);
            fragments.get(i).setArguments(bundle);
        }

    }


    @Override
    public void onClickListener() {
        btnAbout.setOnClickListener(this);
        btnMove.setOnClickListener(this);
        btnSince.setOnClickListener(this);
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
        ArrayList<String> str = new ArrayList<String>();
        // Tabs are cleared before the switch, and each case then adds its own four titles.
        tabLayout.removeAllTabs();
        switch (v.getId()){
            case R.id.Btn_move_orderActivity:
                // reset() greys all three buttons, so only the clicked one gets the highlighted
                // style.
                reset();
                btnMove.setBackgroundResource(R.drawable.order_type_btn);
                btnMove.setTextColor(Color.parseColor("#fefefe"));
                str.add("全部");
                str.add("进行中");
                str.add("待支付");
                str.add("已完成");

                // Four titles again, so the tab count still matches the four pages in the pager.
                for (int i=0; i<str.size(); i++){
                    tabLayout.addTab(tabLayout.newTab().setText(str.get(i)));
                }
                // Mode "0" for this button; the other two pass "4" and "1".
                data("0");
                break;
            case R.id.Btn_since_orderActivity:
                reset();
                btnSince.setBackgroundResource(R.drawable.order_type_btn);
                btnSince.setTextColor(Color.parseColor("#fefefe"));
                str.add("全部");
                str.add("待支付");
                str.add("搬家中");
                str.add("已完成");

                for (int i=0; i<str.size(); i++){
                    tabLayout.addTab(tabLayout.newTab().setText(str.get(i)));
                }
                data("4");
                break;
            case R.id.Btn_about_orderActivity:
                reset();
                btnAbout.setBackgroundResource(R.drawable.order_type_btn);
                btnAbout.setTextColor(Color.parseColor("#fefefe"));
                str.add("全部");
                str.add("待支付");
                str.add("搬家中");
                str.add("已完成");

                for (int i=0; i<str.size(); i++){
                    tabLayout.addTab(tabLayout.newTab().setText(str.get(i)));
                }
                data("1");
                break;
            default:
                break;
        }

    }

    public void reset(){
        btnMove.setBackgroundResource(R.drawable.order_type_x_btn);
        btnSince.setBackgroundResource(R.drawable.order_type_x_btn);
        btnAbout.setBackgroundResource(R.drawable.order_type_x_btn);
        btnMove.setTextColor(Color.parseColor("#cccccc"));
        btnSince.setTextColor(Color.parseColor("#cccccc"));
        btnAbout.setTextColor(Color.parseColor("#cccccc"));
    }
}
