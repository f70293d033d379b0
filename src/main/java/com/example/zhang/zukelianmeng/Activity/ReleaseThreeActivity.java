/*
 * Step three of the listing flow shows facility items in a vertical RecyclerView and, when the
 * lower title is tapped, passes the adapter's ReleaseThreeBean list to
 * ReleasePresenter.releaseThree. The presenter is created in setbase before the adapter, and it
 * reports back through the ReleaseContract.View methods: setMag shows a short toast and setSubmit
 * opens ReleaseForuActivity as the next step.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Adapter.ReleaseThreeRvAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Bean.ReleaseThreeBean;
import com.example.zhang.zukelianmeng.Interface.ReleaseContract;
import com.example.zhang.zukelianmeng.Presenter.ReleasePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.List;

/*
* 发布房源--设施配置
* */
public class ReleaseThreeActivity extends Base_Activity implements View.OnClickListener,ReleaseContract.View{

    private RecyclerView recyclerView;
    private ReleaseThreeRvAdapter releaseThreeRvAdapter;
    private ReleasePresenter releasePresenter;
    @Override
    public int setview() {
        return R.layout.release_three_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("设施配置(第3/8步)");
        tvLowerTitle.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.Rv_releaseThree);
    }

    @Override
    public void setbase() {
        setPresenter();
        // Without a layout manager the RecyclerView lays out no rows, so it is set before the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        releaseThreeRvAdapter = new ReleaseThreeRvAdapter();
        recyclerView.setAdapter(releaseThreeRvAdapter);
    }

    @Override
    public void onClickListener() {
        tvLowerTitle.setOnClickListener(this);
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
        return true;
    }

    public void onClick(View v) {
        // The list is read at click time, so it carries whatever state the adapter holds when the
        // user taps next.
        List<ReleaseThreeBean> list = releaseThreeRvAdapter.getList();
        releasePresenter.releaseThree(list);
    }

    @Override
    public void setPresenter() {
        // context is inherited from Base_Activity; a new presenter is built each time this runs.
        releasePresenter = new ReleasePresenter(this,context);
    }

    @Override
    public void setMag(String mag) {
        ToastUtils.toastShow(this,mag,Toast.LENGTH_SHORT);
    }

    @Override
    public void setSubmit() {
        startActivity(new Intent(this,ReleaseForuActivity.class));
    }

    /**
     * Left empty because this screen does nothing with the agency fee list.
     */
    @Override
    public void setAgencyFeeList(List<ReleaseListGsonBean.DataBean> dataBean) {

    }
}
