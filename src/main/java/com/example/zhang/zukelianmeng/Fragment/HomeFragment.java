/*
 * Runs the home screen: an image banner fed by the advertisement presenter, and a paged,
 * refreshable list of houses for the current city. In setBase, the presenters are built, banner
 * data is requested, and the adapter is attached. The location request follows, and its answer,
 * setLocation, stores the city under "City" in shared preferences and asks for page 0. House pages
 * come back through sethouseData and are appended to the adapter. Pull-to-refresh and a city
 * change clear the list and restart at page 0, while load-more asks for the next page. The release
 * button only runs a login check, answered by loginBuff or loginMag.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.example.zhang.zukelianmeng.Activity.DetailsActivity;
import com.example.zhang.zukelianmeng.Activity.LoginActivity;
import com.example.zhang.zukelianmeng.Activity.SearchActivity;
import com.example.zhang.zukelianmeng.Activity.SelectedListActivity;
import com.example.zhang.zukelianmeng.Activity.ShoppingActivity;
import com.example.zhang.zukelianmeng.Adapter.HomeAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Fragment;
import com.example.zhang.zukelianmeng.Bean.AdvertisementGsonBean;
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;
import com.example.zhang.zukelianmeng.Dialog.AddressChoiceDialog;
import com.example.zhang.zukelianmeng.Interface.AdvertisementContract;
import com.example.zhang.zukelianmeng.Interface.HomeContract;
import com.example.zhang.zukelianmeng.Interface.LoginBuffConteact;
import com.example.zhang.zukelianmeng.Presenter.AdvertisementPresenter;
import com.example.zhang.zukelianmeng.Presenter.HomePresenter;
import com.example.zhang.zukelianmeng.Presenter.LoginBuffPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.DensityUtils;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.SpaceItemDecoration;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.example.zhang.zukelianmeng.Util.ViewUtil;
import com.example.zhang.zukelianmeng.View.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Base_Fragment implements View.OnClickListener,
        HomeContract.View, HomeAdapter.OnItemClickLitener, AdvertisementContract.View, LoginBuffConteact.View {
    private LinearLayout llSearch;
    private RecyclerView recyclerView;
    private TextView tvSelected,tvCity,tvShopping,tvRelease;
    private RelativeLayout rlSelected;
    private AdvertisementPresenter advertisementPresenter;
    private ConvenientBanner convenientBanner;
    private HomeAdapter homeAdapter;
    private HomePresenter homePresenter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page index handed to homePresenter.selected. It is reset to 0 wherever the list restarts and
     * is raised by one on each load-more, so after two load-mores it is 2.
     */
    private int page = 0;
    /**
     * A new dialog is created on every city tap that passes the empty-label check.
     */
    private AddressChoiceDialog dialog;
    private LoginBuffPresenter loginBuffPresenter;

    @Override
    public int setview() {
        return R.layout.home_fragment;
    }

    @Override
    public void init(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.Rv_home);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
        // The 26dp item spacing is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context,26)));
        tvSelected = (TextView) view.findViewById(R.id.Tv_selected_home);
        tvRelease = (TextView) view.findViewById(R.id.Tv_release);
        rlSelected = (RelativeLayout)view.findViewById(R.id.Rl_selected_home);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.Vp_home);
        llSearch = (LinearLayout) view.findViewById(R.id.Ll_search_home);
        tvCity = (TextView) view.findViewById(R.id.Tv_city_home);
        tvShopping = (TextView) view.findViewById(R.id.Tv_shopping_home);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.Sl_home);
        ViewUtil.addDefaultScreenArea(tvRelease,50,50,50,50);
    }

    @Override
    protected void onClickListener() {
        tvSelected.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
        homeAdapter.setOnItemClickLitener(this);
        rlSelected.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        tvShopping.setOnClickListener(this);

    }

    @Override
    protected void setBase() {
        // The presenters must exist before the requests below use them.
        setPresenter();
        advertisementPresenter.data("1");
        homeAdapter = new HomeAdapter();
        recyclerView.setAdapter(homeAdapter);
        // No house request is made here; the first page is requested in setLocation once the city
        // is known.
        homePresenter.location();
        smartRefreshInit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Tv_selected_home:
                Intent intent = new Intent(context,SelectedListActivity.class);
                intent.putExtra("type","");
                startActivity(intent);
                break;
            // The row and the text both open the same list screen with the same empty "type"
            // extra.
            case R.id.Rl_selected_home:
                Intent intent1 = new Intent(context,SelectedListActivity.class);
                intent1.putExtra("type","");
                startActivity(intent1);
                break;
            case R.id.Tv_city_home:
                // An empty label means setLocation has not answered yet, so a toast is shown
                // instead of the city dialog.
                if (tvCity.getText().toString().equals("")){
                    ToastUtils.toastShow(context,"定位中请稍后", Toast.LENGTH_SHORT);
                }else {
                    dialog = new AddressChoiceDialog(context);
                    dialog.setClickListener(new AddressChoiceDialog.OnClickListener() {
                        @Override
                        public void onClickListener() {
                            // The chosen city is read back from shared preferences under "City",
                            // with a fixed fallback when the key is unset.
                            String city = SharedPrefsUtil.getValue(context, "City", "青岛市");
                            tvCity.setText(city);
                            // The page restarts at 0 and the old city's rows are cleared first.
                            homeAdapter.setListClear();
                            page = 0;
                            homePresenter.selected(page);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.Ll_search_home:
                startActivity(new Intent(context,SearchActivity.class));
                break;
            case R.id.Tv_shopping_home:
                startActivity(new Intent(context,ShoppingActivity.class));
                break;

            case R.id.Tv_release:
                // Only a login check happens here. A returned login record leads to loginBuff's
                // toast, and a message leads to loginMag, which opens LoginActivity.
                loginBuffPresenter.loginBuffInit();
                break;
        }

    }

    @Override
    public void setPresenter() {
        homePresenter = new HomePresenter(this,context);
        advertisementPresenter = new AdvertisementPresenter(this);
        loginBuffPresenter = new LoginBuffPresenter(this,context);
    }

    @Override
    public void loginBuff(LoginBuffBean.DataBean data) {
        ToastUtils.toastShow(context,"请切换到房东身份", Toast.LENGTH_SHORT);
    }

    @Override
    public void loginMag(String mag) {
        ToastUtils.toastShow(context,mag, Toast.LENGTH_SHORT);
        startActivity(new Intent(context,LoginActivity.class));
    }

    @Override
    public void setData(String mag) {
        ToastUtils.toastShow(context,mag, Toast.LENGTH_SHORT);
    }

    @Override
    public void setCarouselData(List<AdvertisementGsonBean.DataBean> data) {
        AdvertisementGsonBean.DataBean dataBean;
        String url;
        List<String> networkImages = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            dataBean = data.get(i);
            url = dataBean.getImage();
            networkImages.add(url);
        }
        convenientBanner.setPages(new CBViewHolderCreator<VoHolder>() {
            @Override
            public VoHolder createHolder() {
                return new VoHolder();
            }
        }, networkImages);
    }

    @Override
    public void sethouseData(List<HomeGsonBean.DataBean> data, String page) {
        // Both finish calls are made because this one callback answers pull-to-refresh and
        // load-more alike.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // This appends rather than replaces, so a fresh list depends on setListClear having been
        // called first (pull-to-refresh and a city change do that).
        homeAdapter.addAll(data);
    }

    @Override
    public void setLocation(String city, String message) {
        SharedPrefsUtil.putValue(context,"City",city);
        tvCity.setText(city);
        page = 0;
        homePresenter.selected(page);
    }

    @Override
    public void setMag(String mag) {

    }

    @Override
    public void onItemClick(View view, int position) {
        List<HomeGsonBean.DataBean> list = homeAdapter.getList();
        HomeGsonBean.DataBean dataBean = list.get(position);
        Intent intent = new Intent(context,DetailsActivity.class);
        intent.putExtra("id",dataBean.getId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner advances every 5000 ms while the fragment is resumed and is stopped again in
        // onPause.
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    /**
     * Banner page holder: createView makes one ImageView stretched with FIT_XY, and UpdateUI has
     * Picasso load the page's path appended to a fixed base address into that view.
     */
    public class VoHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            Picasso.with(context).load("http://www.rental-service.example/"+data).into(imageView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            String city = SharedPrefsUtil.getValue(context, "City", "青岛市");
            tvCity.setText(city);
        }
    }

    private void smartRefreshInit() {
        // Refresh clears the adapter before asking for page 0. Load-more does not clear, so pages
        // accumulate: after refresh and two load-mores, the list holds pages 0, 1 and 2.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                homeAdapter.setListClear();
                page = 0;
                homePresenter.selected(page);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                homePresenter.selected(page);
            }
        });

    }
}
