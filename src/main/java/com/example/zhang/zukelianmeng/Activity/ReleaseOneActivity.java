/*
 * First step of the listing flow, where the user gives an address, a number and a map position,
 * which are sent to ReleasePresenter. setbase asks for location permission and sets up the map
 * whichever way the user answers. It also loads the district list for the city stored under "City"
 * through AddressPresenter. setAddressData turns that list into a two-level picker. Choosing a
 * district, or editing the number field, starts a one-result POI search. onPoiSearched moves the
 * camera to the result and replaces the marker. On submit, the marker's position, the picked area,
 * street and code, and both text fields go to releaseOne; setSubmit then opens ReleaseTwoActivity.
 * The MapView lifecycle is forwarded from the activity's own callbacks.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.AddressBean;
import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Interface.AddressConteract;
import com.example.zhang.zukelianmeng.Interface.ReleaseContract;
import com.example.zhang.zukelianmeng.Presenter.AddressPresenter;
import com.example.zhang.zukelianmeng.Presenter.ReleasePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.util.ArrayList;
import java.util.List;

public class ReleaseOneActivity extends Base_Activity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, TextWatcher, ReleaseContract.View, AddressConteract.View {
    private MapView mapView;
    private Button button;
    private EditText editNum;
    private TextView tvAddress;
    private AMap map;
    private Marker marker;
    /**
     * Start at 0.0 and are overwritten from the marker on submit; without a marker, the last
     * values (or 0.0) are sent.
     */
    private double longitude;
    private double latitude;
    /**
     * area and street are set only by the picker, so they stay empty strings until a selection is
     * made.
     */
    private String area = "";
    private String street = "";
    private OptionsPickerView pvOptions;
    /**
     * District code of the picked second-level entry; null until the picker is used.
     */
    private String code;
    private View view;
    private ReleasePresenter releasePresenter;
    private AddressPresenter addressPresenter;
    /**
     * City name used both to load the picker data and to limit every POI search.
     */
    private String value;

    @Override
    public int setview() {
        return R.layout.release_one_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("发布房源(第1/8步)");
        button = (Button) findViewById(R.id.Btn_releaseOne);
        mapView = (MapView) findViewById(R.id.Map_releaseOne);
        // The MapView needs onCreate with the saved state before getMap is used. It also needs
        // onResume, onPause, onSaveInstanceState and onDestroy forwarded, as done further down.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        tvAddress = (TextView) findViewById(R.id.Edit_address_releaseOne);
        editNum = (EditText) findViewById(R.id.Edit_num_releaseOne);
        view = findViewById(R.id.View_releaseOne);
    }

    @Override
    public void setbase() {
        setPresenter();
        //获取权限
        Permissions4M.get(ReleaseOneActivity.this)
                .requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .requestCodes(1)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        ToastUtils.toastShow(ReleaseOneActivity.this, "地理位置权限授权成功", Toast.LENGTH_LONG);
                        // Both grant and denial call map(), so the map is set up whichever way the
                        // user answers.
                        map();
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        ToastUtils.toastShow(ReleaseOneActivity.this, "地理位置权限授权失败", Toast.LENGTH_LONG);
                        map();
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                        ToastUtils.toastShow(ReleaseOneActivity.this, "请打开地理位置权限", Toast.LENGTH_LONG);
                    }
                })
                .requestCustomRationaleListener(new ListenerWrapper.PermissionCustomRationaleListener() {
                    @Override
                    public void permissionCustomRationale(int requestCode) {
                        // Confirming asks again for location with request code 1, so the answer
                        // reaches the same listeners.
                        new AlertDialog.Builder(ReleaseOneActivity.this).setMessage("SD卡申请：\n我们需要您开启地理位置权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Permissions4M.get(ReleaseOneActivity.this)
                                                .requestOnRationale()
                                                .requestCodes(1)
                                                .requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                                                .request();
                                    }
                                }).show();
                    }
                }).request();
        // Falls back to 青岛市 when no city has been stored.
        value = SharedPrefsUtil.getValue(context, "City", "青岛市");
        addressPresenter.addressData(value);
    }

    public void map() {
        map = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates are requested every 2000 milliseconds.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(myLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        map.setMyLocationEnabled(true);
        map.setMyLocationStyle(myLocationStyle);
        //设置缩放级别
        CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(15);
        map.moveCamera(mCameraUpdate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClickListener() {
        button.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        editNum.addTextChangedListener(this);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Btn_releaseOne:
                String address = tvAddress.getText().toString();
                String num = editNum.getText().toString();
                // The marker comes from the latest POI search, so its position wins over any
                // earlier coordinates.
                if (marker != null) {
                    LatLng position = marker.getPosition();
                    longitude = position.longitude;
                    latitude = position.latitude;
                }
                releasePresenter.releaseOne(area, street, code, address, num, longitude, latitude);
                break;
            case R.id.Edit_address_releaseOne:
                // pvOptions is built only in setAddressData, so until the address data arrives the
                // user gets a waiting toast instead of the picker.
                if (pvOptions != null) {
                    pvOptions.show();
                } else {
                    ToastUtils.toastShow(context, "数据获取中,请稍后", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // 1000 is the search's success code; on any other the result is null.
        if (i != 1000) {
            return;
        }
        ArrayList<PoiItem> pois = poiResult.getPois();
        // The old marker is removed so that only the newest search result is shown and read on
        // submit.
        if (marker != null) {
            marker.remove();
        }
        // With a page size of 1 this runs at most once. Each pass centres the camera on the POI
        // and replaces the tracked marker.
        for (int k = 0; k < pois.size(); k++) {
            PoiItem poiItem = pois.get(k);
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            double latitude = latLonPoint.getLatitude();
            double longitude = latLonPoint.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 360));
            map.moveCamera(mCameraUpdate);
            marker = map.addMarker(new MarkerOptions().position(latLng));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit of the number field starts a new POI search that uses its whole text as the
        // keyword.
        String trim = s.toString();
        cityMap(trim);
    }


    @Override
    public void setPresenter() {
        releasePresenter = new ReleasePresenter(this, context);
        // reset is called on the presenter created here in the first step of the flow.
        releasePresenter.reset();
        addressPresenter = new AddressPresenter(this);
    }

    @Override
    public void setAddressData(final List<AddressBean> oneList, final List<List<AddressBean>> twoList) {
        // Only names are shown in the picker. twoList is indexed in parallel with oneList, so
        // twoList.get(i) holds the entries under oneList.get(i).
        ArrayList<String> one = new ArrayList<>();
        for (int i = 0; i < oneList.size(); i++) {
            AddressBean addressBean = oneList.get(i);
            String city = addressBean.getCity();
            one.add(city);
        }
        ArrayList<List<String>> two = new ArrayList<>();
        for (int i = 0; i < twoList.size(); i++) {
            List<AddressBean> addressBeen = twoList.get(i);
            ArrayList<String> strings = new ArrayList<>();
            for (int k = 0; k < addressBeen.size(); k++) {
                AddressBean addressBeenl = addressBeen.get(k);
                String city1 = addressBeenl.getCity();
                strings.add(city1);
            }
            two.add(strings);
        }
        //创建弹窗
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both lists and option2 the inner one. For example, a first
                // level "A" and a second level "B" give area "A", street "B", the text "AB", and a
                // search for "AB".
                AddressBean addressBean1 = oneList.get(options1);
                String city1 = addressBean1.getCity();
                area = city1;
                List<AddressBean> addressBeen = twoList.get(options1);
                AddressBean addressBean = addressBeen.get(option2);
                String city = addressBean.getCity();
                street = city;
                // The code is taken from the second-level entry, not from the first.
                code = addressBean.getCode();
                tvAddress.setText(city1 + city);
                cityMap(city1 + city);
            }
        }).build();
        // The picker only gets data when there are first-level entries; with none it is still
        // built but has nothing to show.
        if (oneList.size() != 0) {
            pvOptions.setPicker(one, two);
        }

    }

    @Override
    public void setMag(String mag) {
        ToastUtils.toastShow(this, mag, Toast.LENGTH_SHORT);
    }

    @Override
    public void setSubmit() {
        startActivity(new Intent(ReleaseOneActivity.this, ReleaseTwoActivity.class));
    }

    @Override
    public void setAgencyFeeList(List<ReleaseListGsonBean.DataBean> dataBean) {

    }

    public void cityMap(String city) {
        // Keyword search with an empty type filter, limited to the stored city.
        PoiSearch.Query query = new PoiSearch.Query(city, "", value);
        // Only the first result is requested; onPoiSearched places one marker from it.
        query.setPageSize(1);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Lets Permissions4M route the system result to the listeners registered in setbase.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
