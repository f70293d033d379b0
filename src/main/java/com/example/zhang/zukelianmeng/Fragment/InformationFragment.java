/*
 * Shows a paged message list that reloads from page 0 on each resume, on pull-to-refresh, on the
 * adapter's refresh callback and whenever the fragment is shown again. Becoming visible also runs
 * a login check, where loginMag sends the user to LoginActivity. Separately, a plain POST to a
 * message-count address is sent, and on success HomeActivity.num() is called.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Activity.HomeActivity;
import com.example.zhang.zukelianmeng.Activity.LoginActivity;
import com.example.zhang.zukelianmeng.Adapter.InformationAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Fragment;
import com.example.zhang.zukelianmeng.Bean.InformationGsonBean;
import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;
import com.example.zhang.zukelianmeng.Interface.InformationConteract;
import com.example.zhang.zukelianmeng.Interface.LoginBuffConteact;
import com.example.zhang.zukelianmeng.Presenter.InformationPresnter;
import com.example.zhang.zukelianmeng.Presenter.LoginBuffPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.example.zhang.zukelianmeng.View.EmptyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class InformationFragment extends Base_Fragment implements LoginBuffConteact.View, InformationConteract.View, InformationAdapter.OnRefreshListener {
    private EmptyRecyclerView recyclerView;
    private InformationAdapter informationAdapter;
    private View empty;
    private InformationPresnter informationPresnter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page index for informationData. It is reset to 0 with every clear and raised by one on
     * load-more.
     */
    private int page=0;
    private LoginBuffPresenter loginBuffPresenter;
    /**
     * Posted with no parameters; the response body is not read.
     */
    private String numUrl = "http://www.rental-service.example/index.php?m=Api&c=Message&a=close_message_count";
    private View inflate;

    @Override
    public int setview() {
        return R.layout.information_fragment;
    }

    @Override
    public void init(View view) {
        recyclerView = (EmptyRecyclerView)view.findViewById(R.id.Rv_information);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        smartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.Sl_information);
        empty = view.findViewById(R.id.Empty_information);
    }

    @Override
    protected void onClickListener() {
        // informationAdapter is created in setBase, so this must run after it.
        informationAdapter.setOnRefreshListener(this);
    }

    @Override
    protected void setBase() {
        setPresenter();
        // Presenters exist first; the empty view is registered after the adapter is attached.
        informationAdapter = new InformationAdapter(context);
        recyclerView.setAdapter(informationAdapter);
        recyclerView.setEmptyView(empty);
        // The first load is onResume's.
        numRef();
        smartRefreshInit();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared before page 0 is requested so that results from before the pause are
        // not kept.
        informationAdapter.setListClear();
        page=0;
        informationPresnter.informationData(page);
    }

    @Override
    public void setPresenter() {
        loginBuffPresenter = new LoginBuffPresenter(this,context);
        informationPresnter = new InformationPresnter(this,context);
    }

    @Override
    public void setMsg(String msg) {
        ToastUtils.toastShow(context,msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void loginBuff(LoginBuffBean.DataBean data) {

    }

    @Override
    public void loginMag(String mag) {
        startActivity(new Intent(context,LoginActivity.class));
        ToastUtils.toastShow(context,mag, Toast.LENGTH_SHORT);
    }

    @Override
    public void setInformationData(List<InformationGsonBean.DataBean> data) {
        // Both are finished because the same callback answers refresh and load-more.
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
        informationAdapter.setAllList(data);
    }

    @Override
    public void setOrder(String id, String order_sn, String price,String type) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Showing the fragment again repeats the resume reload, adds a login check and
            // refreshes the count.
            loginBuffPresenter.loginBuffInit();
            informationAdapter.setListClear();
            page=0;
            informationPresnter.informationData(page);
            numRef();

        }
    }

    public void numRef() {
        // Only success is handled here, and it calls HomeActivity.num() without passing the
        // response on.
        OkGo.post(numUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HomeActivity.num();
            }
        });
    }

    private void smartRefreshInit() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                informationAdapter.setListClear();
                page=0;
                informationPresnter.informationData(page);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                informationPresnter.informationData(page);
            }
        });
    }

    @Override
    public void refresh() {
        page=0;
        informationAdapter.setListClear();
        informationPresnter.informationData(page);
    }
}
