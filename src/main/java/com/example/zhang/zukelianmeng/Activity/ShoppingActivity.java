/*
 * Shows the 服务商城 screen as a two-column grid filled by a ShoppingRvAdapter built with no data
 * passed in. No click handlers are registered and the status bar is not set to light mode.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.zhang.zukelianmeng.Adapter.ShoppingRvAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.R;

public class ShoppingActivity extends Base_Activity {

    private RecyclerView recyclerView;

    @Override
    public int setview() {
        return R.layout.shopping_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("服务商城");
        recyclerView = (RecyclerView) findViewById(R.id.Rv_shopping);
        // With a span count of 2 items sit two per row, so six items fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
    }

    @Override
    public void setbase() {

        // The adapter is built with no arguments; whatever it shows comes from inside the adapter
        // itself.
        recyclerView.setAdapter(new ShoppingRvAdapter());
    }

    @Override
    public void onClickListener() {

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
}
