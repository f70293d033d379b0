/*
 * Loads the address list for the city saved in shared preferences and lets the user pick one
 * entry. The presenter answers through setAddressData with two parallel lists: the top-level
 * entries, and at the same index each entry's sublist. On a tap, the "type" extra decides the
 * path. Type 1 opens ScreenAddressAreaActivity with that sublist and the entry's name. Type 2
 * sends a "shoppingAddress" broadcast with the name and closes.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.zhang.zukelianmeng.Adapter.ScreenAddressCityAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.AddressBean;
import com.example.zhang.zukelianmeng.Interface.AddressConteract;
import com.example.zhang.zukelianmeng.Presenter.AddressPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreenAddressCityActivity extends Base_Activity implements AddressConteract.View, ScreenAddressCityAdapter.OnItemClickListener {

    /**
     * Read from the "type" extra with a default of 1; a value other than 1 or 2 makes item taps do
     * nothing.
     */
    private int type;
    private AddressPresenter addressPresenter;
    private RecyclerView recyclerView;
    private ScreenAddressCityAdapter screenAddressCityAdapter;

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
        type = intent.getIntExtra("type", 1);
        // The presenter has to exist before addressData is called on the next lines.
        setPresenter();
        // Falls back to "青岛" when no "City" value has been saved.
        String city = SharedPrefsUtil.getValue(this, "City", "青岛");
        addressPresenter.addressData(city);
        // setAddressData writes into this adapter, so it must be assigned before the presenter
        // delivers its data.
        screenAddressCityAdapter = new ScreenAddressCityAdapter();
        recyclerView.setAdapter(screenAddressCityAdapter);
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
    public void setPresenter() {
        addressPresenter = new AddressPresenter(this);
    }

    @Override
    public void setAddressData(List<AddressBean> list, List<List<AddressBean>> twoList) {
        screenAddressCityAdapter.setList(list);
        screenAddressCityAdapter.setTwoList(twoList);
    }


    @Override
    public void onItemClickListener(int position, View v) {
        List<List<AddressBean>> list1 = screenAddressCityAdapter.getTwoList();
        // The cast to ArrayList lets the sublist travel as a Serializable extra; it throws
        // ClassCastException if the presenter supplies another List type.
        ArrayList<AddressBean> arraylist = (ArrayList<AddressBean>) list1.get(position);

        List<AddressBean> list = screenAddressCityAdapter.getList();
        AddressBean addressBean = list.get(position);
        final String city = addressBean.getCity();
        // For example, tapping position 3 with type 1 sends twoList.get(3) as "cityList" and
        // list.get(3)'s city as "city".
        if (type == 1) {
            Intent intent = new Intent(this, ScreenAddressAreaActivity.class);
            intent.putExtra("cityList", arraylist);
            intent.putExtra("city", city);
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent();
            intent.setAction("shoppingAddress");
            // In this path the chosen name travels under "area", not "address".
            intent.putExtra("area", city);
            sendBroadcast(intent);
            finish();
        }
    }
}
