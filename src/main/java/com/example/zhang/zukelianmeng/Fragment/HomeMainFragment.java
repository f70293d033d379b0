/*
 * Shows the user's own houses in a single horizontal row with an empty-state view, and a city
 * label kept in shared preferences under "City". The house list is requested again on every
 * onResume, and its result arrives in setDate. The city comes first from the location request and
 * later from a reusable choice dialog. Tapping a house opens its details by id.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Activity.DetailsActivity;
import com.example.zhang.zukelianmeng.Activity.MyHouseActivity;
import com.example.zhang.zukelianmeng.Activity.ReleaseOneActivity;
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

public class HomeMainFragment extends Base_Fragment implements View.OnClickListener, MyHouseContract.View, HomeContract.View , HomeMainAdapter.OnItemClick{
    private RelativeLayout llMy;
    private EmptyRecyclerView recyclerView;
    private MyHousePresenter myHousePresenter;
    private RelativeLayout rlRelease;
    private TextView tvAddress;
    private AddressChoiceDialog addressChoiceDialog;
    private HomePresenter homePresenter;
    private HomeMainAdapter homeMainAdapter;

    @Override
    public int setview() {
        return R.layout.home_main_fragment;
    }

    @Override
    public void init(View view) {
        llMy = (RelativeLayout)view.findViewById(R.id.Rl_my_homeMain);
        rlRelease = (RelativeLayout)view.findViewById(R.id.Rl_release_homeMian);
        tvAddress = (TextView)view.findViewById(R.id.Tv_address_homeMain);
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.Rv_mainHome);
        // One span laid out horizontally gives a single row that scrolls sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        View emptyView = view.findViewById(R.id.Empty_homeMain);
        recyclerView.setEmptyView(emptyView);
    }

    @Override
    protected void onClickListener() {
        llMy.setOnClickListener(this);
        rlRelease.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        homeMainAdapter.setOnItemClick(this);
    }

    @Override
    protected void setBase() {
        // The adapter is attached before setPresenter, and the presenters exist before location is
        // requested.
        homeMainAdapter = new HomeMainAdapter();
        recyclerView.setAdapter(homeMainAdapter);
        setPresenter();
        homePresenter.location();
        // The dialog is built once here and reused for every tap, unlike the home screen, which
        // makes a new one each time.
        addressChoiceDialog = new AddressChoiceDialog(context);
        addressChoiceDialog.setClickListener(new AddressChoiceDialog.OnClickListener() {
            @Override
            public void onClickListener() {
                // The value is read and written back under the same key. Its fallback text differs
                // from the home screen's fallback, so an unset key shows different text on the two
                // screens.
                String city = SharedPrefsUtil.getValue(context, "City", "青岛");
                SharedPrefsUtil.putValue(context,"City",city);
                tvAddress.setText(city);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Rl_my_homeMain:
                startActivity(new Intent(context,MyHouseActivity.class));
                break;
            case R.id.Rl_release_homeMian:
                startActivity(new Intent(context, ReleaseOneActivity.class));
                break;
            case R.id.Tv_address_homeMain:
                // An empty label means the location answer has not arrived, so a toast replaces
                // the dialog.
                if (tvAddress.getText().toString().equals("")){
                    ToastUtils.toastShow(context,"定位中,请稍后", Toast.LENGTH_SHORT);
                }else {
                    addressChoiceDialog.show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes the list reflect changes made in MyHouseActivity or the
        // release flow after returning here.
        myHousePresenter.date(-1);
    }

    @Override
    public void setPresenter() {
        myHousePresenter = new MyHousePresenter(this,getActivity());
        homePresenter = new HomePresenter(this,context);
    }

    @Override
    public void setDate(List<MyHouseGsonBean.DataBean> data) {
        homeMainAdapter.setList(data);
    }

    @Override
    public void setAgentDate(List<HouseAgentGsonBean.DataBean> data) {

    }

    @Override
    public void sethouseData(List<HomeGsonBean.DataBean> data, String page) {

    }

    @Override
    public void setLocation(String city, String message) {
        tvAddress.setText(city);
        SharedPrefsUtil.putValue(context,"City",city);
    }

    @Override
    public void setMag(String mag) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            String city = SharedPrefsUtil.getValue(context, "City", "青岛");
            tvAddress.setText(city);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's list, and the id is passed as a String extra to
        // DetailsActivity.
        MyHouseGsonBean.DataBean dataBean = homeMainAdapter.getList().get(position);
        String id = dataBean.getId();
        Intent intent = new Intent(context,DetailsActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);

    }
}
