/*
 * Shows the full details of one rental listing. The listing id comes from the "id" intent extra,
 * and setData fills the texts, map marker, image banner and bottom action bar once the presenter
 * answers. Collecting and contacting first go through LoginBuffPresenter: onClick stores the
 * action in type and calls loginBuffInit, and loginBuff then branches on type, while loginMag
 * sends the user to LoginActivity. init must run before setbase, and setbase before
 * onClickListener, because each uses views or objects the earlier one creates. The map view needs
 * every lifecycle event forwarded to it.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.zhang.zukelianmeng.Adapter.HomeAdapter;
import com.example.zhang.zukelianmeng.Adapter.PartsRvAdapter;
import com.example.zhang.zukelianmeng.Adapter.VpNetworkAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.DetailsGsonBean;
import com.example.zhang.zukelianmeng.Bean.DetailsPartsBean;
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;
import com.example.zhang.zukelianmeng.Dialog.AboutDiaLog;
import com.example.zhang.zukelianmeng.Dialog.AboutInformationDialog;
import com.example.zhang.zukelianmeng.Dialog.CurrencyDialog;
import com.example.zhang.zukelianmeng.Dialog.LargeImgDialog;
import com.example.zhang.zukelianmeng.Interface.DetailsContract;
import com.example.zhang.zukelianmeng.Interface.HomeContract;
import com.example.zhang.zukelianmeng.Interface.LoginBuffConteact;
import com.example.zhang.zukelianmeng.Presenter.DetailsPresenter;
import com.example.zhang.zukelianmeng.Presenter.HomePresenter;
import com.example.zhang.zukelianmeng.Presenter.LoginBuffPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.GritItemDecoration;
import com.example.zhang.zukelianmeng.Util.ListUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.example.zhang.zukelianmeng.Util.ViewUtil;
import com.example.zhang.zukelianmeng.View.ScrollChangeScrollView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The Runnable interface serves the description check in run, which setData posts to the
 * description view so it runs after layout.
 */
public class DetailsActivity extends Base_Activity implements DetailsContract.View, View.OnClickListener, Runnable, HomeContract.View
        , AboutInformationDialog.OnAboutListener, LoginBuffConteact.View, GeocodeSearch.OnGeocodeSearchListener {
    private DetailsPresenter detailsPresenter;

    /**
     * Set only by setData from the loaded listing, so it is null until the first answer arrives;
     * the share, contact and collect actions check it for that reason.
     */
    private String id;
    private Button button;
    private TextView tvMore, tvTitle, tvMoney, tvAddress, tvAgencyFee, tvNum, tvYouhui, tvOrientation, tvRoom, tvSize, tvFloor
            , tvContacts, tvLocationAddress, tvDetails;
    private HomePresenter homePresenter;
    private HomeAdapter homeAdapter;
    private PartsRvAdapter partsRvAdapter;
    private RelativeLayout rlTitle;
    private ScrollChangeScrollView scrollChangeScrollView;
    private ConvenientBanner convenientBanner;
    private VpNetworkAdapter vpAdapter;
    private String title;
    private RecyclerView rvParts, rvRecommend;
    private TextureMapView textureMapView;
    private Marker marker;
    private AMap map;
    private GeocodeSearch geocodeSearch;
    private ImageView ivCollection, ivShare;
    /**
     * "0" means the listing is not collected yet; any other value is treated as collected.
     */
    private String is_collection;
    private LinearLayout llBottom, llMyBottom;
    private Button btnDef, btnBuff;
    /**
     * Listing id from the launching intent, used for the first load and for the share link.
     */
    private String id1;//传值用
    /**
     * Chooses what loginBuff does after a successful login check: "0" opens the information dialog
     * and "1" opens the collect confirmation. onClick sets it right before each check.
     */
    private String type = "0";
    private AboutInformationDialog aboutInformationDialog;
    private LoginBuffPresenter loginBuffPresenter;

    @Override
    public int setview() {
        return R.layout.details_activity;
    }

    @Override
    public void init() {

        ImageView imageView = findViewById(R.id.Iv_def_details);
        ViewUtil.addDefaultScreenArea(imageView, 50, 50, 50, 50);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        scrollChangeScrollView = findViewById(R.id.Sc_details);
        convenientBanner = findViewById(R.id.Vp_details);
        rlTitle = findViewById(R.id.Rl_title_details);
        rvParts = findViewById(R.id.Rv_parts_details);
        // The facility grid shows three items per row.
        rvParts.setLayoutManager(new GridLayoutManager(this, 3));
        rvRecommend = findViewById(R.id.Rv_recommend_details);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvRecommend.setLayoutManager(linearLayoutManager);
        rvRecommend.setHasFixedSize(true);
        // With nested scrolling off, the recommendation list scrolls along with the outer scroll
        // view instead of on its own.
        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.addItemDecoration(new GritItemDecoration(50));

        tvDetails = findViewById(R.id.Tv_details);
        tvMore = findViewById(R.id.Tv_more_details);
        button = findViewById(R.id.Btn_details);
        tvTitle = findViewById(R.id.Tv_title_details);
        tvMoney = findViewById(R.id.Tv_money_details);
        tvAddress = findViewById(R.id.Tv_address_details);
        tvAgencyFee = findViewById(R.id.Tv_agencyFee_details);
        tvNum = findViewById(R.id.Tv_num_details);
        tvYouhui = findViewById(R.id.Tv_youhui_details);
        tvYouhui.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOrientation = findViewById(R.id.Tv_orientation_details);
        tvRoom = findViewById(R.id.Tv_room_details);
        tvSize = findViewById(R.id.Tv_size_details);
        tvFloor = findViewById(R.id.Tv_floor_details);
        tvContacts = findViewById(R.id.Tv_contacts_details);
        tvLocationAddress = findViewById(R.id.Tv_locationAddress_details);
        textureMapView = findViewById(R.id.Map_details);
        ivCollection = findViewById(R.id.Iv_collection_details);
        // The map view must receive onCreate with the saved state before setbase calls getMap on
        // it.
        textureMapView.onCreate(savedInstanceState);

        llMyBottom = findViewById(R.id.Ll_my_bottome_details);
        llBottom = findViewById(R.id.ll_bottom_details);
        btnDef = findViewById(R.id.Btn_def_defails);
        btnBuff = findViewById(R.id.Btn_buff_details);
        ivShare = findViewById(R.id.Iv_share_details);
    }

    @Override
    public void setbase() {
        setPresenter();

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        map = textureMapView.getMap();
        id1 = getIntent().getStringExtra("id");
        // The first load uses the intent id because id is still null here; the details come back
        // through setData.
        detailsPresenter.data(id1);

        scrollChangeScrollView.setTitleView(rlTitle);
        scrollChangeScrollView.setmByWhichView(convenientBanner);
        vpAdapter = new VpNetworkAdapter(context);

        partsRvAdapter = new PartsRvAdapter();
        rvParts.setAdapter(partsRvAdapter);

        homeAdapter = new HomeAdapter();
        rvRecommend.setAdapter(homeAdapter);
        // Asks for recommended listings, which are shown by setRecommendData.
        detailsPresenter.recommend();

        // Created here and not in init, because onClickListener registers the about listener on
        // this dialog.
        aboutInformationDialog = new AboutInformationDialog(this);
    }

    @Override
    public void onClickListener() {
        tvMore.setOnClickListener(this);
        button.setOnClickListener(this);
        aboutInformationDialog.setOnAboutListener(this);
        btnDef.setOnClickListener(this);
        btnBuff.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
        ivShare.setOnClickListener(this);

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
        return false;
    }

    @Override
    public void setPresenter() {
        detailsPresenter = new DetailsPresenter(this, this);
        homePresenter = new HomePresenter(this, this);
        loginBuffPresenter = new LoginBuffPresenter(this, this);
    }

    @Override
    public void sethouseData(List<HomeGsonBean.DataBean> data, String hou) {

    }

    /**
     * Branches on type. Nothing happens until setData has set id, and any type other than "0"
     * leads to the collect or uncollect confirmation.
     */
    @Override
    public void loginBuff(LoginBuffBean.DataBean data) {
        if (id == null || id.equals("")) {
            ToastUtils.toastShow(context, "数据加载中", Toast.LENGTH_SHORT);
        } else {
            if (type.equals("0")) {
                aboutInformationDialog.show();
            } else {
                CurrencyDialog currencyDialog = new CurrencyDialog(context);
                // This first title is always replaced by one of the two branches that follow.
                currencyDialog.setTvTitle("是否收藏该房源？");
                if (is_collection.equals("0")) {
                    currencyDialog.setTvTitle("是否收藏该房源？");
                } else {
                    currencyDialog.setTvTitle("是否取消收藏该房源？");
                }
                currencyDialog.show();
                currencyDialog.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        // Sends "1" to collect when is_collection is "0", and "0" to uncollect
                        // otherwise. is_collection is read when the user confirms, so a reload in
                        // between decides the outcome.
                        if (is_collection.equals("0")) {
                            detailsPresenter.collection("1", id);
                        } else {
                            detailsPresenter.collection("0", id);
                        }
                    }
                });
            }
        }

    }

    /**
     * Shows the message and starts the login screen without finishing this one, so the user comes
     * back to the listing.
     */
    @Override
    public void loginMag(String data) {
        ToastUtils.toastShow(this, data, Toast.LENGTH_SHORT);
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void setLocation(String lat, String lng) {

    }

    @Override
    public void setMag(String data) {
        ToastUtils.toastShow(context, data, Toast.LENGTH_SHORT);
    }

    /**
     * Reloads with id from the last loaded data, unlike the first request in setbase.
     */
    @Override
    public void setRefresh() {
        detailsPresenter.data(id);
    }

    @Override
    public void setClose() {
        finish();
    }

    @Override
    public void setRecommendData(List<HomeGsonBean.DataBean> data) {
        homeAdapter.setList(data);

    }

    @Override
    public void setParts(List<DetailsPartsBean> data) {
        partsRvAdapter.setList(data);
    }

    /**
     * Fills the whole screen from one response. It can run again after setRefresh, and each step
     * overwrites what the earlier call set.
     */
    @Override
    public void setData(DetailsGsonBean.DataBean data) {
        id = data.getId();
        aboutInformationDialog.setId(id);
        String housetyp = data.getHouse_type();
        String total = "";
        // For example, house_type "0" with title "Loft" gives "Loft【整租】"; any other value gives
        // "Loft【合租】".
        if (housetyp.equals("0")) {
            total = "整租";
        } else {
            total = "合租";
        }
        title = data.getTitle();
        tvTitle.setText(title + "【" + total + "】");
        String rent = data.getRent();
        // For example, a rent of "1500" is shown as "1500/月".
        tvMoney.setText(rent + "/月");

        String formatted_address = data.getAddress();
        String area = data.getArea();
        String fuwu_address = data.getStreet();
        tvAddress.setText(area + " " + fuwu_address);
        tvLocationAddress.setText(formatted_address);

        String direction = data.getDirection();
        tvOrientation.setText("朝向:" + direction);
        String acreage = data.getAcreage();
        tvSize.setText("面积:" + acreage + "m²");
        String layout = data.getLayout();
        tvRoom.setText("厅室:" + layout);
        String house_details = data.getHouse_details();
        tvDetails.setText(house_details);
        // getLineCount is only valid after layout, so the collapse check in run is posted to the
        // view instead of being done here.
        tvDetails.post(this);
        String supporting = data.getSupporting();
        // Hands the raw supporting string to the presenter, which feeds the facility grid.
        detailsPresenter.parts(supporting);

        String longitude = data.getLongitude();
        String latitude = data.getLatitude();
        // LatLng takes latitude first, so the two strings are passed in that order.
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        CameraUpdate mCameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(latLng, 15, 0, 360));
        map.moveCamera(mCameraUpdate);
        // Each setData call replaces the marker of the earlier call.
        if (marker != null) {
            marker.remove();
        }
        marker = map.addMarker(new MarkerOptions().position(latLng));

        String images = data.getImages();
        try {
            // images holds a JSON array of picture URLs. If parsing fails, the stack trace is
            // printed and the banner keeps its earlier pages and click listener.
            JSONArray jsonArray = new JSONArray(images);
            final List<String> strings = ListUtil.arrayList2stringList(jsonArray);
            vpAdapter.setPage(convenientBanner, strings);

            // The listener captures this call's list, so a banner position maps to the picture URL
            // loaded by the same setData call.
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String s = strings.get(position);
                    LargeImgDialog largeImgDialog = new LargeImgDialog(context);
                    largeImgDialog.setImgURL(s);
                    largeImgDialog.show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String linkman = data.getLinkman();
        String tel = data.getTel();
        tvContacts.setText(linkman + " " + tel);

        String floor = data.getFloor();
        tvFloor.setText("楼层:" + floor + "楼");

        String is_self = data.getIs_self();
        String status = data.getStatus();
        // is_self "0" shows the visitor bar and "1" shows the owner bar, while "2" only hides the
        // contact button. Any other value leaves both bars as they are.
        switch (is_self) {
            case "0":
                llBottom.setVisibility(View.VISIBLE);
                llMyBottom.setVisibility(View.GONE);
                break;
            case "1":
                llBottom.setVisibility(View.GONE);
                llMyBottom.setVisibility(View.VISIBLE);
                switch (status) {
                    case "0":
                        // Status "0" offers delisting, with a grey button.
                        btnBuff.setText("下架房源");
                        btnBuff.setTextColor(Color.parseColor("#808080"));
                        btnBuff.setBackgroundColor(Color.parseColor("#cccccc"));
                        break;
                    case "1":
                        // Status "1" offers re-listing, with a red button.
                        btnBuff.setText("重新上架");
                        btnBuff.setTextColor(Color.parseColor("#ffffff"));
                        btnBuff.setBackgroundColor(Color.parseColor("#ff003c"));
                        break;
                    case "3":
                        btnBuff.setText("已支付");
                        btnBuff.setTextColor(Color.parseColor("#808080"));
                        btnBuff.setBackgroundColor(Color.parseColor("#cccccc"));
                        // Status "3" marks the listing as paid and turns the button off. Other
                        // statuses leave the button's earlier text and colours.
                        btnBuff.setClickable(false);
                }
                break;
            case "2":
                button.setVisibility(View.GONE);
                break;
        }

        String youhui = data.getDiscount();
        tvYouhui.setText(youhui);

        String zhongjiefei = data.getZhongjiefei();
        tvAgencyFee.setText(zhongjiefei);

        // The heart icon shows the collected state, and loginBuff uses the same field to choose
        // between collecting and uncollecting.
        is_collection = data.getIs_collection();
        if (is_collection.equals("0")) {
            ivCollection.setImageResource(R.drawable.btn_icon_shoucang);
        } else {
            ivCollection.setImageResource(R.drawable.hongxin);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Tv_more_details:
                more();
                break;
            case R.id.Btn_details:
                // The contact action and the collect action share one login check, and type tells
                // loginBuff which one started it.
                type = "0";
                loginBuffPresenter.loginBuffInit();
                break;
            case R.id.Btn_def_defails:
                CurrencyDialog currencyDialog = new CurrencyDialog(this);
                currencyDialog.setTvTitle("是否删除该房源？");
                currencyDialog.show();
                currencyDialog.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        // The activity closes right after asking for deletion, without waiting for
                        // the result.
                        detailsPresenter.del(id);
                        finish();
                    }
                });

                break;
            case R.id.Btn_buff_details:
                CurrencyDialog currencyDialog1 = new CurrencyDialog(this);
                // The dialog asks about re-listing when the button offers it, else about delisting.
                // The same buff call is made in every case.
                currencyDialog1.setTvTitle(btnBuff.getText().equals("重新上架") ? "是否重新上架该房源？" : "是否下架该房源？");
                currencyDialog1.show();
                currencyDialog1.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        // Both the delist and the re-list choice go through the same buff call;
                        // the server side decides the new state.
                        detailsPresenter.buff(id);
                    }
                });


                break;
            case R.id.Iv_collection_details:
                // Collect marks type "1" so that loginBuff shows the collect confirmation after
                // the login check.
                type = "1";
                loginBuffPresenter.loginBuffInit();
                break;
            case R.id.Iv_share_details:
                // Sharing waits until details are loaded, although the link itself is built from
                // the intent id.
                if(id==null || id.equals("")){
                    ToastUtils.toastShow(context, "数据加载中", Toast.LENGTH_SHORT);
                }else {
                    OnekeyShare oks_url = new OnekeyShare();
                    //关闭sso授权
                    oks_url.disableSSOWhenAuthorize();
                    oks_url.setText("租客联盟");
                    // The image path, the image URL and the page URL are all the same listing page
                    // address.
                    oks_url.setImagePath("http://www.zukeapp.example/#/xiangqing?id=" + id1);
                    oks_url.setImageUrl("http://www.zukeapp.example/#/xiangqing?id=" + id1);
                    oks_url.setUrl("http://www.zukeapp.example/#/xiangqing?id=" + id1);
                    oks_url.show(this);
                }
                break;
        }
    }


    /**
     * Number of description lines shown while the text is collapsed.
     */
    private int moreMax = 4;
    /**
     * True while the description is expanded. It starts false to match the collapsed state that
     * run sets.
     */
    private boolean moreBoolean = false;

    /**
     * Each tap toggles between the full text (Integer.MAX_VALUE lines) and moreMax lines, and
     * changes the label to match.
     */
    private void more() {
        moreBoolean = !moreBoolean;
        if (moreBoolean) {
            tvMore.setText("收起更多");
            tvDetails.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvMore.setText("查看更多");
            tvDetails.setMaxLines(moreMax);
        }
    }

    /**
     * Runs after layout. The text is collapsed and the "more" control shown only when the
     * description has four lines or more; shorter text leaves the control as the layout set it.
     */
    @Override
    public void run() {
        if (tvDetails.getLineCount() >= moreMax) {
            tvDetails.setMaxLines(moreMax);
            tvMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TextureMapView has no lifecycle of its own, so each activity event is passed on. The
        // same holds for onPause, onDestroy and onSaveInstanceState below.
        textureMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        textureMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        textureMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map's state in the same bundle that init later passes to the map's onCreate.
        textureMapView.onSaveInstanceState(outState);
    }

    /**
     * Called from AboutInformationDialog. It shows AboutDiaLog and closes the activity when that
     * dialog is dismissed by any means.
     */
    @Override
    public void onAboutListener() {
        AboutDiaLog aboutDiaLog = new AboutDiaLog(this);
        aboutDiaLog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        aboutDiaLog.show();
    }

    /**
     * Receives reverse-geocode results for geocodeSearch, which setbase registers with this
     * activity as its listener; the formatted address goes into a local variable.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String formatted_address = regeocodeAddress.getFormatAddress();


    }

    /**
     * Forward-geocode results get no handling.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
