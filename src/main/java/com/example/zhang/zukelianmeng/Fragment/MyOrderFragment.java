/*
 * Lists the user's orders of one mode and type, in pages, with pull-to-refresh and load-more. Each
 * reload path (resume, new arguments, showing again, refresh, item removal) clears the adapter,
 * resets page to 0 and asks MyOrderPresenter for that page. Load-more only increments page.
 * setData stops both refresh indicators and then replaces or appends the rows depending on page.
 * Tapping an order opens a detail screen chosen by mode.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhang.zukelianmeng.Activity.AboutDetailsActivity;
import com.example.zhang.zukelianmeng.Activity.OrderDetailsActivity;
import com.example.zhang.zukelianmeng.Adapter.MyOrderAdapter;
import com.example.zhang.zukelianmeng.Bean.MyOrderGsonBean;
import com.example.zhang.zukelianmeng.Dialog.CurrencyDialog;
import com.example.zhang.zukelianmeng.Interface.MyOrderConteract;
import com.example.zhang.zukelianmeng.Presenter.MyOrderPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单fragment
 */

public class MyOrderFragment extends Fragment implements MyOrderConteract.View
        , BaseQuickAdapter.OnItemClickListener {
    private MyOrderPresenter myOrderPresenter;
    private SwipeMenuRecyclerView recyclerView;
    private MyOrderAdapter myOrderAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private CurrencyDialog currencyDialog;
    /**
     * The order kind and mode are sent with each request; both come only from setArguments.
     */
    private String type;
    private String mode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout parameters of the root element in the XML are
        // not applied.
        return LayoutInflater.from(getActivity()).inflate(R.layout.my_order_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.Rv_myOrder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.Sl_myOrder);
        // setBase runs here, after the views are found, because it attaches the adapter to
        // recyclerView and the listeners to smartRefreshLayout.
        setBase();
    }

    /**
     * Zero-based page of the last request; for example two load-mores after a refresh ask for
     * pages 1 and then 2, and any reload sets it back to 0.
     */
    int page = 0;

    protected void setBase() {
        setPresenter();
        myOrderAdapter = new MyOrderAdapter(R.layout.item_my_order, getActivity());
        myOrderAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_order, null));
        recyclerView.setAdapter(myOrderAdapter);
        myOrderAdapter.setOnItemClickListener(this);
        // After the adapter removes an order, the list reloads from page 0 rather than keeping the
        // pages loaded before.
        myOrderAdapter.setOnRemove(new MyOrderAdapter.OnRemove() {//item的删除项目
            @Override
            public void onRemove() {
                //刷新
                myOrderAdapter.replaceData(new ArrayList<MyOrderGsonBean.DataBean>());
                page = 0;
                myOrderPresenter.orderData(type, page, mode);

            }
        });
        smartRefreshInit();
        // The dialog is given a delete-order title and a confirm label here.
        currencyDialog = new CurrencyDialog(getActivity());
        currencyDialog.setTvTitle("是否删除该订单？");
        currencyDialog.setBtnDetermineText("确定");


    }

    @Override
    public void setPresenter() {
        myOrderPresenter = new MyOrderPresenter(this, getActivity());
    }

    @Override
    public void setData(List<MyOrderGsonBean.DataBean> data) {
        // Both indicators are finished whichever gesture started the request.
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
        // Page 0 replaces the list, so a reload that is asked twice fills it once; later pages append.
        if (page == 0) {
            myOrderAdapter.replaceData(data);
        } else {
            myOrderAdapter.addData(data);
        }
    }

    @Override
    public void setMag(String mag) {
        ToastUtils.toastShow(getActivity(), mag, Toast.LENGTH_SHORT);
    }

    @Override
    public void setRefresh(int position) {
        // Removes only that row, without a reload.
        myOrderAdapter.remove(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 each time the fragment resumes, which drops any extra pages loaded
        // before. Posted, so that arguments set in the same event (a new order kind) are used.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                myOrderAdapter.replaceData(new ArrayList<MyOrderGsonBean.DataBean>());
                page = 0;
                myOrderPresenter.orderData(type, page, mode);
            }
        });
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Read before the presenter check, so values given before the view exists are kept for the
        // first load in onResume.
        mode = getArguments().getString("mode");
        type = getArguments().getString("type");

        // The presenter exists only after onViewCreated; before that, onResume does the first
        // load.
        if (myOrderPresenter != null) {
            myOrderAdapter.replaceData(new ArrayList<MyOrderGsonBean.DataBean>());
            page = 0;
            myOrderPresenter.orderData(type, page, mode);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            myOrderAdapter.replaceData(new ArrayList<MyOrderGsonBean.DataBean>());
            page = 0;
            // Showing the fragment again reloads from page 0.
            myOrderPresenter.orderData(type, page, mode);
        }
    }

    private void smartRefreshInit() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                myOrderAdapter.replaceData(new ArrayList<MyOrderGsonBean.DataBean>());
                page = 0;
                myOrderPresenter.orderData(type, page, mode);

            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request, so setData appends because page is no longer
                // 0.
                page++;
                myOrderPresenter.orderData(type, page, mode);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MyOrderGsonBean.DataBean> data = myOrderAdapter.getData();
        MyOrderGsonBean.DataBean dataBean = data.get(position);
        String id = dataBean.getId();
        // Only modes "4" and "1" open a screen; a tap in any other mode does nothing.
        switch (mode) {
            case "4":
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case "1":
                Intent intent1 = new Intent(getActivity(), AboutDetailsActivity.class);
                intent1.putExtra("id", id);
                startActivity(intent1);
                break;
        }

    }
}
