/*
 * Lists the user's houses of the kind given by the "type" argument and opens the detail screen for
 * a tapped item. setBase creates the presenter and the adapter and asks for that kind.
 * MyHousePresenter answers through setDate, and EmptyRecyclerView shows the empty view while the
 * list has no items.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.zhang.zukelianmeng.Activity.DetailsActivity;
import com.example.zhang.zukelianmeng.Adapter.MyHouseRvAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Fragment;
import com.example.zhang.zukelianmeng.Bean.HouseAgentGsonBean;
import com.example.zhang.zukelianmeng.Bean.MyHouseGsonBean;
import com.example.zhang.zukelianmeng.Interface.MyHouseContract;
import com.example.zhang.zukelianmeng.Presenter.MyHousePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.DensityUtils;
import com.example.zhang.zukelianmeng.Util.SpaceItemDecoration;
import com.example.zhang.zukelianmeng.View.EmptyRecyclerView;

import java.util.List;

/**
 * 我的房源碎片
 */

public class MyHouseFragment extends Base_Fragment implements MyHouseContract.View, MyHouseRvAdapter.OnItemClickLitener {

    private MyHouseRvAdapter myHouseRvAdapter;
    private EmptyRecyclerView recyclerView;
    private View empty;
    private MyHousePresenter myHousePresenter;

    @Override
    public int setview() {
        return R.layout.my_house_fragment;
    }

    @Override
    public void init(View view) {
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.Rv_myHouse);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 26 dp of spacing between items, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context,26)));
        empty  = view.findViewById(R.id.Empty_myHouse);
        recyclerView.setEmptyView(empty);

    }

    @Override
    protected void onClickListener() {
        // Needs the adapter that setBase creates.
        myHouseRvAdapter.setOnItemClickLitener(this);
    }

    @Override
    protected void setBase() {
        setPresenter();
        myHouseRvAdapter = new MyHouseRvAdapter();
        recyclerView.setAdapter(myHouseRvAdapter);
        // Needs arguments to be set; a missing "type" key reads as 0.
        int type = getArguments().getInt("type");
       myHousePresenter.date(type);
    }

    @Override
    public void setPresenter() {
        myHousePresenter = new MyHousePresenter(this, getActivity());
    }

    @Override
    public void setDate(List<MyHouseGsonBean.DataBean> data) {
        myHouseRvAdapter.setList(data);

    }

    @Override
    public void setAgentDate(List<HouseAgentGsonBean.DataBean> data) {

    }


    @Override
    public void onItemClick(View view, int position) {
        List<MyHouseGsonBean.DataBean> dataBeanList = myHouseRvAdapter.getList();
        // position indexes the adapter's list, and the item id is passed to the detail screen as
        // "id".
        MyHouseGsonBean.DataBean dataBean = dataBeanList.get(position);
        String id = dataBean.getId();
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);

    }


}
