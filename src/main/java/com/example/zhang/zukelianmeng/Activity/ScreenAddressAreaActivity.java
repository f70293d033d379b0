/*
 * Shows a list of areas handed over by the previous screen and broadcasts the one the user picks.
 * setbase reads the "cityList" list and the "city" name from the launching intent and fills the
 * adapter. onItemClickListener then sends a "selectAddress" broadcast and closes the screen.
 * setbase needs the RecyclerView found in init, and onClickListener needs the adapter built in
 * setbase, so the three must run in that order.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.zhang.zukelianmeng.Adapter.ScreenAddressCityAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.AddressBean;
import com.example.zhang.zukelianmeng.Presenter.AddressPresenter;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenAddressAreaActivity extends Base_Activity implements ScreenAddressCityAdapter.OnItemClickListener {


    private RecyclerView recyclerView;
    private ScreenAddressCityAdapter screenAddressCityAdapter;
    private AddressPresenter addressPresenter;
    /**
     * Name received under the "city" extra; it goes back out as "area" with every selection,
     * alongside the picked entry.
     */
    private String area;
    @Override
    public int setview() {
        return R.layout.screen_address_city_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("选择位置");
        recyclerView = (RecyclerView) findViewById(R.id.Rv_screenAddressCity);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void setbase() {

        Intent intent = getIntent();
        // ScreenAddressCityActivity puts the sublist of the tapped city here; it arrives as a
        // Serializable and is cast back to ArrayList.
        ArrayList<AddressBean> areaList = (ArrayList<AddressBean>) intent.getSerializableExtra("cityList");
        area = intent.getStringExtra("city");
        screenAddressCityAdapter = new ScreenAddressCityAdapter();
        recyclerView.setAdapter(screenAddressCityAdapter);
        screenAddressCityAdapter.setList(areaList);

    }

    @Override
    public void onClickListener() {
        screenAddressCityAdapter.setOnItemClickListener(this);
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



    @Override
    public void onItemClickListener(int position, View v) {
        List<AddressBean> list = screenAddressCityAdapter.getList();
        // position indexes the adapter's current list, which is the same list set in setbase.
        AddressBean addressBean = list.get(position);
        final String city = addressBean.getCity();

        Intent intent = new Intent();
        intent.setAction("selectAddress");
        intent.putExtra("address", city);
        intent.putExtra("area", area);

        // The extras "address" and "area" match the keys SelectedListActivity.SelectedListReceiver
        // reads to reload its list.
        sendBroadcast(intent);
        activityFinsh();
    }
}
