/*
 * Shows a list of shopping items filtered by the user's city or a chosen area, and lets the
 * calculator open only after a login check. setBase builds the adapter, creates the presenters and
 * asks HomePresenter for the location. Its setLocation callback decides whether to load by the
 * located city, the stored city or the area, and MovePresenter answers through setData. The label,
 * area, city and HomePresenter are static so the nested ShoppingReceiver can reach them: it stores
 * a new area, relabels the view and runs location again, which then loads by area. Hiding the
 * fragment clears area, so the next showing loads by city again.
 */
package com.example.zhang.zukelianmeng.Fragment;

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
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhang.zukelianmeng.Activity.CalculatorActivity;
import com.example.zhang.zukelianmeng.Activity.LoginActivity;
import com.example.zhang.zukelianmeng.Activity.ScreenAddressCityActivity;
import com.example.zhang.zukelianmeng.Activity.ShoppingDetailedActivity;
import com.example.zhang.zukelianmeng.Adapter.ShoppingDetailsAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Fragment;
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;
import com.example.zhang.zukelianmeng.Bean.MoveGsonBean;
import com.example.zhang.zukelianmeng.Interface.HomeContract;
import com.example.zhang.zukelianmeng.Interface.LoginBuffConteact;
import com.example.zhang.zukelianmeng.Interface.MoveConteract;
import com.example.zhang.zukelianmeng.Presenter.HomePresenter;
import com.example.zhang.zukelianmeng.Presenter.LoginBuffPresenter;
import com.example.zhang.zukelianmeng.Presenter.MovePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.List;

public class MoveFragment extends Base_Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        MoveConteract.View, HomeContract.View,LoginBuffConteact.View {

    private RecyclerView recyclerView;
    private ShoppingDetailsAdapter shoppingDetailsAdapter;
    /**
     * Static so ShoppingReceiver, which has no fragment instance, can start a new location lookup;
     * it holds the presenter of the fragment that set up last.
     */
    private static HomePresenter homePresenter;
    private Button button;
    /**
     * Static for the same reason; ShoppingReceiver only uses it after init has set it, as its null
     * check shows.
     */
    private static  TextView tvAddaress;
    /**
     * Area chosen through ShoppingReceiver; the empty string means load by city, and setLocation
     * tests this before anything else.
     */
    private static String area="";
    /**
     * The city that setLocation last showed; ShoppingReceiver's label is this city followed by the area.
     */
    private static  String city="";
    private LoginBuffPresenter loginBuffPresenter;
    private MovePresenter movePresenter;

    @Override
    public int setview() {
        return R.layout.move_fragment;
    }

    @Override
    public void init(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.Rv_move);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LinearLayout llCalculatir = (LinearLayout) view.findViewById(R.id.Ll_calculatir_hade_shopping);
        llCalculatir.setOnClickListener(this);
        tvAddaress = (TextView) view.findViewById(R.id.Tv_address_hade_shopping);
        tvAddaress.setOnClickListener(this);

        button = (Button) view.findViewById(R.id.Btn_move);

    }

    /**
     * Uses shoppingDetailsAdapter, which setBase creates, so setBase must run first or this throws
     * NullPointerException.
     */
    @Override
    protected void onClickListener() {
        shoppingDetailsAdapter.setOnItemClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    protected void setBase() {

        shoppingDetailsAdapter = new ShoppingDetailsAdapter(R.layout.item_shopping_details);
        // Inflated against recyclerView without attaching, so the empty view keeps its layout
        // parameters; it shows while setData has given no items.
        View inflate = LayoutInflater.from(context).inflate(R.layout.empty_order, recyclerView, false);
        shoppingDetailsAdapter.setEmptyView(inflate);
        recyclerView.setAdapter(shoppingDetailsAdapter);
        // The presenters must exist before location(), because its setLocation callback uses
        // movePresenter.
        setPresenter();
        homePresenter.location();

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.Ll_calculatir_hade_shopping:
            // Both the calculator entry and the button only start a login check; loginBuff opens
            // the calculator on success, and loginMag sends the user to log in otherwise.
            case R.id.Btn_move:

                loginBuffPresenter.loginBuffInit();

                break;

            case R.id.Tv_address_hade_shopping:
                intent = new Intent(context, ScreenAddressCityActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, ShoppingDetailedActivity.class);
        // position indexes the adapter's current data, and the item id goes to the detail screen
        // as the "data" extra.
        List<MoveGsonBean.DataBean> data = shoppingDetailsAdapter.getData();
        MoveGsonBean.DataBean dataBean = data.get(position);
        String id = dataBean.getId();
        intent.putExtra("data", id);
        startActivity(intent);
    }

    @Override
    public void setPresenter() {
        movePresenter = new MovePresenter(this, context);
        homePresenter = new HomePresenter(this, context);
        loginBuffPresenter=new LoginBuffPresenter(this,context);
    }

    @Override
    public void setData(List<MoveGsonBean.DataBean> data) {
        // Replaces the whole list, so results for a new city or area never mix with the previous
        // ones.
        shoppingDetailsAdapter.setNewData(data);
    }
    @Override
    public void sethouseData(List<HomeGsonBean.DataBean> data, String region_name) {

    }

    /**
     * 登录buff回调
     *
     * @param dataBean
     */
    @Override
    public void loginBuff(LoginBuffBean.DataBean dataBean) {

        startActivity(new Intent(context, CalculatorActivity.class));
    }

    /**
     * 登录没用回调
     *
     * @param mag
     */
    @Override
    public void loginMag(String mag) {
        ToastUtils.toastShow(context, mag, Toast.LENGTH_SHORT);
        startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void setMag(String mag) {
    }

    @Override
    public void setLocation(String city, String address) {
        // Falls back to the built-in default city when none is stored.
        String Value = SharedPrefsUtil.getValue(context, "City", "青岛");

        // With no area chosen, the located city is used only if it contains the stored city as a
        // substring; for example a stored "Qingdao" and a located "Qingdao City" match, so the
        // label and query use "Qingdao City" and the located address is saved as the area.
        if (area.equals("")){
            //判断区域选取否？
            if (city.indexOf(Value) != -1) {
                tvAddaress.setText(city);
                movePresenter.initData("city", city);
                // Remembered for ShoppingReceiver, which puts it in front of the area in the
                // label.
                MoveFragment.city = city;
                SharedPrefsUtil.putValue(context, "area", address);
            } else {
                tvAddaress.setText(Value);
                movePresenter.initData("city", Value);
                MoveFragment.city = Value;
                // Otherwise the stored city wins, and the saved area is cleared because the
                // located address belongs to another city.
                SharedPrefsUtil.putValue(context, "area", "");

            }
        } else {
            // A chosen area overrides the city; ShoppingReceiver has already set the label, so it
            // is left alone here.
            movePresenter.initData("area",area);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            // Clearing area makes the next location callback load by city again.
            area="";
        } else {
            // Each time the fragment is shown, the location lookup runs again and reloads the
            // list.
            homePresenter.location();
        }
    }

    public static class ShoppingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Written before location() is called, because setLocation reads it to pick the area
            // branch.
            area = intent.getStringExtra("area");
            if (tvAddaress != null) {
                tvAddaress.setText(city + area);

                SharedPrefsUtil.putValue(context, "area", area);
                // Triggers setLocation, which now takes the area branch.
                homePresenter.location();
            }

        }
    }


}
