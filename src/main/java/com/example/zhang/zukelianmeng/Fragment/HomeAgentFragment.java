/*
 * Builds a home screen with two horizontally scrolling lists, one for merchant listings and one
 * for agent listings. It also has a city label and entries to the user's houses and to publishing.
 * setBase creates both adapters and the presenters, then requests agent data and a location;
 * results come back through setDate, setAgentDate and setLocation. The current city is kept in
 * SharedPrefsUtil under "City" and is restored into the label when the fragment is shown again or
 * when the address dialog reports back. Tapping a listing opens DetailsActivity with that
 * listing's id.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Activity.DetailsActivity;
import com.example.zhang.zukelianmeng.Activity.MyHouseActivity;
import com.example.zhang.zukelianmeng.Activity.ReleaseOneActivity;
import com.example.zhang.zukelianmeng.Adapter.HomeAgentAdapter;
import com.example.zhang.zukelianmeng.Adapter.HomeMainAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Fragment;
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.Bean.HouseAgentGsonBean;
import com.example.zhang.zukelianmeng.Bean.MyHouseGsonBean;
import com.example.zhang.zukelianmeng.Dialog.AddressChoiceDialog;
import com.example.zhang.zukelianmeng.Interface.HomeContract;
import com.example.zhang.zukelianmeng.Interface.MyHouseContract;
import com.example.zhang.zukelianmeng.Presenter.HomePresenter;
import com.example.zhang.zukelianmeng.Presenter.MyHousePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.example.zhang.zukelianmeng.View.EmptyRecyclerView;

import java.util.List;

public class HomeAgentFragment extends Base_Fragment implements MyHouseContract.View ,HomeContract.View,View.OnClickListener{
    private RelativeLayout llMy;
    private RelativeLayout rlRelease;
    private TextView tvAddress;
    private EmptyRecyclerView recyclerView;
    private RecyclerView agentRv;
    private MyHousePresenter myHousePresenter;
/**
 * Created in setBase. The address label opens it only once a city is shown.
 */
private AddressChoiceDialog addressChoiceDialog;
    private HomeAgentAdapter homeAgentAdapter;
    private HomeMainAdapter homeMainAdapter;
    private HomePresenter homePresenter;
    @Override
    public int setview() {
        return R.layout.home_agent_fragment;
    }
    @Override
    public void init(View view) {
        llMy = (RelativeLayout) view.findViewById(R.id.Rl_my_homeMain);
        rlRelease = (RelativeLayout) view.findViewById(R.id.Rl_release_homeMian);
        tvAddress = (TextView) view.findViewById(R.id.Tv_address_homeMain);
        recyclerView = (EmptyRecyclerView)view.findViewById(R.id.Rv_mainHome);
        // One span with horizontal orientation gives a single row that scrolls sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        //获取需要展示的emptyViews
        View viewById = view.findViewById(R.id.Empty_homeMain);
        //将emptyViews增加到空list
        recyclerView.setEmptyView(viewById);
        agentRv=(RecyclerView)view.findViewById(R.id.Rv_agentHome);
        agentRv.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
    }

    @Override
    protected void onClickListener() {
        // This method uses both adapters, which setBase creates, so setBase must run before it.
        llMy.setOnClickListener(this);
        rlRelease.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        // The agent adapter takes the same OnItemClick type as the merchant adapter. Each handler
        // looks up the tapped position in its adapter's current list and passes that item's id to
        // DetailsActivity under "id".
        homeAgentAdapter.setOnItemClick(new HomeMainAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                List<HouseAgentGsonBean.DataBean> list = homeAgentAdapter.getList();
                HouseAgentGsonBean.DataBean dataBean = list.get(position);
                String id = dataBean.getId();
                Intent intent=new Intent(context,DetailsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        homeMainAdapter.setOnItemClick(new HomeMainAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                List<MyHouseGsonBean.DataBean> list = homeMainAdapter.getList();
                MyHouseGsonBean.DataBean dataBean = list.get(position);
                String id = dataBean.getId();
                Intent intent=new Intent(context, DetailsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setBase() {
        //商户房源
        homeMainAdapter=new HomeMainAdapter();
        recyclerView.setAdapter(homeMainAdapter);
        //代理房源
        homeAgentAdapter=new HomeAgentAdapter();
        agentRv.setAdapter(homeAgentAdapter);
        // The presenters must exist before the data and location requests below, and setPresenter
        // creates them.
        setPresenter();
        myHousePresenter.agentDate();
        //地址定位
        homePresenter.location();

        addressChoiceDialog=new AddressChoiceDialog(context);
        addressChoiceDialog.setClickListener(new AddressChoiceDialog.OnClickListener() {
            @Override
            public void onClickListener() {
                //将选择的地址覆盖定位地址
                String cityRegion = SharedPrefsUtil.getValue(context, "City", "青岛");
                // The label shows whatever is stored under "City" when the dialog calls back, or
                // the default if nothing is stored. Writing the value back keeps the key set even
                // in the default case.
                SharedPrefsUtil.putValue(context, "City", cityRegion);
                tvAddress.setText(cityRegion);
            }
        });
        myHousePresenter.agentDate();
    }

    @Override
    public void setLocation(String city, String address) {
        // This is the location result. It shows the city and stores it under "City", so
        // onHiddenChanged and the dialog callback can read it back later.
        tvAddress.setText(city);
        SharedPrefsUtil.putValue(context,"City",city);
    }

    @Override
    public void setMag(String msg) {

    }

    @Override
    public void setPresenter() {
        // MyHousePresenter gets the hosting Activity, while HomePresenter gets the fragment's
        // context.
        myHousePresenter=new MyHousePresenter(this,getActivity());
        homePresenter=new HomePresenter(this,context);
    }

    @Override
    public void sethouseData(List<HomeGsonBean.DataBean> data, String msg) {

    }

    @Override
    public void setDate(List<MyHouseGsonBean.DataBean> data) {
        //商户
        homeMainAdapter.setList(data);
    }
    //给代理网络数据
    @Override
    public void setAgentDate(List<HouseAgentGsonBean.DataBean> data) {
        homeAgentAdapter.setList(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested with -1 on every resume. myHousePresenter must already exist here, so
        // setBase has to run before the first resume.
        myHousePresenter.date(-1);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Tv_address_homeMain:
                // An empty label means no city has arrived yet from location or storage. In that
                // case a toast is shown and the dialog is not opened.
                if(tvAddress.getText().toString().equals("")){
                    ToastUtils.toastShow(context, "定位中,请稍后", Toast.LENGTH_SHORT);
                    return;
                }
                addressChoiceDialog.show();
                break;
            case R.id.Rl_my_homeMain:
                startActivity(new Intent(context, MyHouseActivity.class));
                break;
            case R.id.Rl_release_homeMian:
                startActivity(new Intent(context, ReleaseOneActivity.class));
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the label is refreshed from storage in case the
        // stored city changed while it was hidden. The default city is used when none is stored.
        if(!hidden){
            //将选择的地址覆盖定位地址
            String cityRegion = SharedPrefsUtil.getValue(context, "City", "青岛");
            tvAddress.setText(cityRegion);
        }
    }
}
