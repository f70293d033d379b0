/*
 * Hosts three MyHouseFragment instances in one container and switches between them with three tab
 * rows. setbase builds the fragments with type arguments -1, 0 and 1 and shows the first one
 * through FragmentUtils. Each tab click calls coler() to hide all six indicator views. It then
 * shows the chosen tab's Y view and the other two tabs' X views, and swaps in the matching
 * fragment.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Fragment.MyHouseFragment;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.FragmentUtils;

import java.util.ArrayList;

public class MyHouseActivity extends Base_Activity implements View.OnClickListener {

    private FragmentUtils fragmentUtils;
    /**
     * Indexes 0, 1 and 2 belong to the whole, display and complete rows in onClick.
     */
    private ArrayList<Fragment> fragments;
    private MyHouseFragment myHouseFragment;
    private LinearLayout llWgole,llDisplay,llComplete;
    /**
     * Each tab has a Y view, shown while it is selected, and an X view, shown while it is not.
     */
    private View wholeX,wholeY,displayX,displayY,completeX,completeY;

    @Override
    public int setview() {
        return R.layout.my_house_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("我的房源 ");
        llWgole = (LinearLayout) findViewById(R.id.Ll_whole_myHouse);
        llDisplay = (LinearLayout) findViewById(R.id.Ll_display_myHouse);
        llComplete = (LinearLayout) findViewById(R.id.Ll_complete_myHouse);

        wholeY=findViewById(R.id.View_wholeY_myHouse);
        wholeX=findViewById(R.id.View_wholeX_myHouse);
        displayY=findViewById(R.id.View_displayY_myHouse);
        displayX=findViewById(R.id.View_displayX_myHouse);
        completeY=findViewById(R.id.View_completeY_myHouse);
        completeX=findViewById(R.id.View_completeX_myHouse);
    }

    @Override
    public void setbase() {
        fragmentUtils = new FragmentUtils(savedInstanceState, getSupportFragmentManager());
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < 3; i++) {
            myHouseFragment = new MyHouseFragment();
            Bundle bundle = new Bundle();
            // The type is i-1, so i = 0, 1, 2 gives the fragments types -1, 0 and 1.
            bundle.putInt("type",i-1);
            myHouseFragment.setArguments(bundle);
            fragments.add(myHouseFragment);
        }
        // On start the first fragment is shown, and the indicator views keep their layout
        // visibility until a tab is tapped.
        fragmentUtils.hsfrgment(fragments.get(0),R.id.Fr_myHouse);

    }

    @Override
    public void onClickListener() {
        llWgole.setOnClickListener(this);
        llDisplay.setOnClickListener(this);
        llComplete.setOnClickListener(this);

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
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Ll_whole_myHouse:
                // Hides all six views first, so only the three set below stay visible.
                coler();
                wholeY.setVisibility(View.VISIBLE);
                displayX.setVisibility(View.VISIBLE);
                completeX.setVisibility(View.VISIBLE);
                fragmentUtils.hsfrgment(fragments.get(0),R.id.Fr_myHouse);
                break;
            case R.id.Ll_display_myHouse:
                coler();
                displayY.setVisibility(View.VISIBLE);
                wholeX.setVisibility(View.VISIBLE);
                completeX.setVisibility(View.VISIBLE);
                fragmentUtils.hsfrgment(fragments.get(1),R.id.Fr_myHouse);
                break;
            case R.id.Ll_complete_myHouse:
                coler();
                wholeX.setVisibility(View.VISIBLE);
                displayX.setVisibility(View.VISIBLE);
                completeY.setVisibility(View.VISIBLE);
                fragmentUtils.hsfrgment(fragments.get(2),R.id.Fr_myHouse);
                break;

        }
    }

    public void coler(){
        wholeY.setVisibility(View.GONE);
        wholeX.setVisibility(View.GONE);
        displayY.setVisibility(View.GONE);
        displayX.setVisibility(View.GONE);
        completeY.setVisibility(View.GONE);
        completeX.setVisibility(View.GONE);
    }
}
