/*
 * Lists moving-service teams for the user's city or for a chosen area, and opens the detail,
 * calculator and address screens. setbase builds the adapter with an empty-order view, creates
 * both presenters and asks HomePresenter for the location. setLocation then chooses the query, and
 * MovePresenter hands the teams to setData. The address view, HomePresenter, located city and area
 * are static so that the static ShoppingReceiver can reach them. The receiver stores a broadcast
 * area and runs location again, and onPause clears the area.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhang.zukelianmeng.Adapter.ShoppingDetailsAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.Bean.MoveGsonBean;
import com.example.zhang.zukelianmeng.Interface.HomeContract;
import com.example.zhang.zukelianmeng.Interface.MoveConteract;
import com.example.zhang.zukelianmeng.Presenter.HomePresenter;
import com.example.zhang.zukelianmeng.Presenter.MovePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;

import java.util.List;

public class ShoppingListActivity extends Base_Activity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, MoveConteract.View, HomeContract.View {
    private ShoppingDetailsAdapter shoppingDetailsAdapter;
    private RecyclerView recyclerView;
    /**
     * Static so ShoppingReceiver can update it; it stays null until setbase runs, and the receiver
     * checks for that.
     */
    private static TextView tvAddaress;
    private MovePresenter movePresenter;
    private static HomePresenter homePresenter;
    private Button button;
    /**
     * Last located name from setLocation; the receiver shows it in front of the area.
     */
    private static String city;
    /**
     * Area picked through a broadcast. Empty means the list is queried by city, and onPause resets
     * it to empty.
     */
    private static String area = "";

    @Override
    public int setview() {
        return R.layout.shopping_list_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("搬家服务");
        recyclerView = (RecyclerView) findViewById(R.id.Rv_shoppingDetails);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        button = (Button) findViewById(R.id.Btn_shoppingDetails);
    }

    @Override
    public void setbase() {
        // onClickListener registers on this adapter, so it must not run before setbase.
        shoppingDetailsAdapter = new ShoppingDetailsAdapter(R.layout.item_shopping_details);
        LinearLayout llCalculatir = (LinearLayout) findViewById(R.id.Ll_calculatir_hade_shopping);
        llCalculatir.setOnClickListener(this);
        tvAddaress = (TextView) findViewById(R.id.Tv_address_hade_shopping);
        tvAddaress.setOnClickListener(this);
        // Inflated against the RecyclerView to get its layout params but not attached; the adapter
        // shows it while the list is empty.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_order, recyclerView, false);
        shoppingDetailsAdapter.setEmptyView(view);
        recyclerView.setAdapter(shoppingDetailsAdapter);

        setPresenter();
        // The located name comes back through setLocation, which loads the list.
        homePresenter.location();
    }

    @Override
    public void onClickListener() {
        shoppingDetailsAdapter.setOnItemClickListener(this);
        button.setOnClickListener(this);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, ShoppingDetailedActivity.class);
        List<MoveGsonBean.DataBean> data = shoppingDetailsAdapter.getData();
        MoveGsonBean.DataBean dataBean = data.get(position);
        String id = dataBean.getId();
        intent.putExtra("data", id);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Ll_calculatir_hade_shopping:
            // The header calculator row and the bottom button both open the calculator.
            case R.id.Btn_shoppingDetails:
                startActivity(new Intent(this, CalculatorActivity.class));
                break;
            case R.id.Tv_address_hade_shopping:
                Intent intent = new Intent(context, ScreenAddressCityActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setLocation(String name, String city) {
        // Saved city, with "青岛" as the default when none has been stored.
        String cityName = SharedPrefsUtil.getValue(context, "City", "青岛");
        // Stored before any branch so the receiver can put it in front of the area.
        this.city = name;
        if (area.equals("")) {
            // The located name is used only when it contains the saved city. With saved "青岛", a
            // located "青岛市" loads by "青岛市", while a located "北京市" falls back to "青岛".
            if (name.indexOf(cityName) != -1) {
                tvAddaress.setText(name);
                movePresenter.initData("city", name);
            } else {
                tvAddaress.setText(cityName);
                movePresenter.initData("city", cityName);
            }
        } else {
            // An area from the receiver overrides the city and leaves the address text as the
            // receiver set it.
            movePresenter.initData("area", area);
        }
    }

    @Override
    public void setMag(String mag) {

    }

    @Override
    public void setPresenter() {
        movePresenter = new MovePresenter(this, context);
        homePresenter = new HomePresenter(this, context);
    }

    @Override
    public void sethouseData(List<HomeGsonBean.DataBean> list, String mag) {

    }

    @Override
    public void setData(List<MoveGsonBean.DataBean> list) {
        // Replaces the whole list; an empty list brings up the empty view.
        shoppingDetailsAdapter.setNewData(list);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After this, a later location result queries by city unless a new area broadcast arrives
        // first.
        area = "";
    }

    // Receives the selected area and reloads the list for it
    public static class ShoppingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stored before the null check, so the area is kept even when no list screen has set
            // up its views.
            area = intent.getStringExtra("area");
            if (tvAddaress != null) {
                tvAddaress.setText(city + area);
                // Running location again makes setLocation take the area branch and reload the
                // list.
                homePresenter.location();
            }

        }
    }

}
