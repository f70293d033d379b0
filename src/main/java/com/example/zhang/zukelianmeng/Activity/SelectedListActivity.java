/*
 * Shows a paged list of listings filtered by keyword, location and screening criteria, and reloads
 * it whenever one of these changes. The filter values, page counter, adapter, presenter and
 * address TextView are static so that the static nested SelectedListReceiver can reach them.
 * Refresh, load-more, the screening dialog and the receiver all call houseData with the same
 * argument order. The first argument is "1" after the list has been cleared and "2" for load-more.
 * sethouseData appends each result. onDestroy restores the statics so the next instance starts
 * unfiltered.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Adapter.HomeAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.Dialog.ScreenDialog;
import com.example.zhang.zukelianmeng.Interface.HomeContract;
import com.example.zhang.zukelianmeng.Presenter.HomePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.DensityUtils;
import com.example.zhang.zukelianmeng.Util.SpaceItemDecoration;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.example.zhang.zukelianmeng.View.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SelectedListActivity extends Base_Activity implements HomeContract.View, HomeAdapter.OnItemClickLitener, View.OnClickListener, ScreenDialog.OnScreenListener {

    /**
     * Static so SelectedListReceiver can show the chosen address on it.
     */
    private static TextView tvAddress;
    private TextView tvScreen;
    private static HomeAdapter homeAdapter;
    private EmptyRecyclerView recyclerView;
    private static HomePresenter homePresenter;
    /**
     * Location argument for houseData; replaced by the receiver's "address" extra.
     */
    private static String address = "";
    private static String sType = "";
    /**
     * Price and size bounds of 0 to 999999 are the unfiltered range until the screening dialog
     * supplies its own; onDestroy restores them.
     */
    private static int sPriceMax = 999999;
    private static int sPriceMin = 0;
    private static String sDirection = "";
    private static int sSizeMax = 999999;
    private static int sSizeMin = 0;
    private static String code;
    /**
     * Zero-based page index: set to 0 on refresh, on screening and on address change, and raised
     * by one per load-more. A refresh followed by two load-mores therefore requests pages 0, 1, 2.
     */
    private static int page = 0;
    private ScreenDialog screenDialog;
    /**
     * Search text from the "type" extra that SearchActivity sends.
     */
    private static String keyword = "";
    /**
     * Area name from the broadcast's "area" extra; passed as the second argument of houseData.
     */
    private static String arge = "";
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvPrompt;

    @Override
    public int setview() {
        return R.layout.selected_list_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("精选房源");
        recyclerView = (EmptyRecyclerView) findViewById(R.id.Rv_selected);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 34 dp of spacing between items, converted to pixels for this device.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 34)));
        View emptyView = findViewById(R.id.Empty_selectedList);
        recyclerView.setEmptyView(emptyView);
        tvScreen = (TextView) findViewById(R.id.Tv_screen_selected);
        tvAddress = (TextView) findViewById(R.id.Tv_address_selectedList);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.Sl_selectedList);
        tvPrompt = (TextView) findViewById(R.id.Tv_prompt_selectedList);
    }

    @Override
    public void setbase() {

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so keyword can be null and is
            // then passed to houseData as is.
            keyword = intent.getStringExtra("type");
        }
        // The adapter and presenter are created before smartRefreshInit and the first request,
        // because the listeners and sethouseData use both.
        homeAdapter = new HomeAdapter();
        recyclerView.setAdapter(homeAdapter);
        setPresenter();
        smartRefreshInit();
        // The first load uses whatever the statics hold, which are the defaults once an earlier
        // instance has run onDestroy.
        homePresenter.houseData("1", arge, keyword, page, address, "", sType, String.valueOf(sPriceMin), String.valueOf(sPriceMax), sDirection, String.valueOf(sSizeMin), String.valueOf(sSizeMax));
        homePresenter.location();
        // The dialog is created here, so onClickListener, which registers its listener, must run
        // after setbase.
        screenDialog = new ScreenDialog(this);
    }

    @Override
    public void onClickListener() {
        homeAdapter.setOnItemClickLitener(this);
        tvScreen.setOnClickListener(this);
        screenDialog.setOnScreenListener(this);
        tvAddress.setOnClickListener(this);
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
    public void setPresenter() {
        homePresenter = new HomePresenter(this, context);
    }

    @Override
    public void sethouseData(List<HomeGsonBean.DataBean> list, String houseType) {
        // Both finish calls run whatever kind of request completed, ending either animation that
        // is showing.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // Results are appended; the refresh, screening and receiver paths clear the list before
        // they request, so only load-more accumulates.
        homeAdapter.addAll(list);
        // The prompt view is shown only when houseType is "1".
        if (houseType.equals("1")) {
            tvPrompt.setVisibility(View.VISIBLE);
        } else {
            tvPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLocation(String address, String code) {

    }

    @Override
    public void setMag(String mag) {
        ToastUtils.toastShow(context, mag, Toast.LENGTH_SHORT);
    }

    private void smartRefreshInit() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                homeAdapter.setListClear();
                // Going back to page 0 makes the cleared list start again from the first page.
                page = 0;
                homePresenter.houseData("1", arge, keyword, page, address, "", sType, String.valueOf(sPriceMin), String.valueOf(sPriceMax), sDirection, String.valueOf(sSizeMin), String.valueOf(sSizeMax));
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载更多
                page = page + 1;
                homePresenter.houseData("2", arge, keyword, page, address, "", sType, String.valueOf(sPriceMin), String.valueOf(sPriceMax), sDirection, String.valueOf(sSizeMin), String.valueOf(sSizeMax));
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        //跳转
        List<HomeGsonBean.DataBean> list = homeAdapter.getList();
        // position indexes the adapter's current list; the listing's id is what DetailsActivity
        // receives.
        HomeGsonBean.DataBean dataBean = list.get(position);
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("id", dataBean.getId());
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.Tv_screen_selected:
                //筛选
                screenDialog.show();
                break;
            case R.id.Tv_address_selectedList:
                //地址选择
                Intent intent = new Intent(this, ScreenAddressCityActivity.class);
                // Type 1 makes the city picker continue to the area picker, whose "selectAddress"
                // broadcast carries the address back here.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void screenListener(String type, int priceMax, int priceMin, String direction, int sizeMax, int sizeMin) {
        sType = type;
        sPriceMax = priceMax;
        sPriceMin = priceMin;
        sDirection = direction;
        sSizeMax = sizeMax;
        sSizeMin = sizeMin;
        // Resetting the page and clearing the list makes results for the new criteria replace the
        // old ones instead of being appended.
        page = 0;
        homeAdapter.setListClear();
        homePresenter.houseData("1", arge, keyword, page, address, "", sType, String.valueOf(sPriceMin), String.valueOf(sPriceMax), direction, String.valueOf(sSizeMin), String.valueOf(sSizeMax));

    }

    /**
     * Works only through the static fields, so it requires that an instance has run init and
     * setbase, and it acts on the instance that ran them last.
     */
    public static class SelectedListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            homeAdapter.setListClear();
            // Takes the "address" and "area" extras, the keys ScreenAddressAreaActivity puts in
            // its "selectAddress" broadcast.
            address = intent.getStringExtra("address");
            arge = intent.getStringExtra("area");
            tvAddress.setText(address);
            page = 0;
            homePresenter.houseData("1", arge, keyword, page, address, "", sType, String.valueOf(sPriceMin), String.valueOf(sPriceMax), sDirection, String.valueOf(sSizeMin), String.valueOf(sSizeMax));
        }

    }

    @Override
    protected void onDestroy() {
        // Restores every static filter value and the page counter to their defaults, and blanks
        // the static address view, so the next instance starts unfiltered.
        super.onDestroy();
        address = "";
        sType = "";
        sPriceMax = 999999;
        sPriceMin = 0;
        sDirection = "";
        sSizeMax = 999999;
        sSizeMin = 0;
        tvAddress.setText("");
        code = "";
        page = 0;
        keyword = "";
        arge = "";
    }
}
