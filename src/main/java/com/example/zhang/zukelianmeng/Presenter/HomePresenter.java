/*
 * Loads house listings for the home screen, the 'excellent' listings and the device's current
 * city. houseData and selected both read the saved city from shared preferences and post it with
 * their other parameters through OkGo. They parse the body with the shared Gson into HomeGsonBean
 * and hand the view a list plus a tag string. location() runs a one-shot AMap fix whose listener
 * saves the city and reports city and district to the view. The view, the context and one
 * LoadDialog are shared by all of these calls.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.HomeContract;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements HomeContract.Presenter{
    private String houseUrl="http://www.house-api.example/index.php?m=api&c=HouseSource&a=house_list";
    private String selectedURL="http://www.house-api.example/index.php?m=api&c=HouseSource&a=excellent_house_list";
    HomeContract.View view;
    private Context context;
    private Gson gson;
    /**
     * One dialog instance is reused: houseData shows it in onStart and hides it in onFinish, while
     * selected never touches it.
     */
    private final LoadDialog loadDialog;

    public HomePresenter(HomeContract.View view, Context context) {
        this.view = view;
        this.context=context;
        gson=new Gson();
        loadDialog=new LoadDialog(context);
    }

    @Override
    public void houseData(final String type,
                          String area,
                          String keyword,
                          final int page,
                          String address,
                          String layout,
                          String house_type,
                          String start_rent,
                          String end_rent,
                          String direction,
                          String start_acreage,
                          String end_acreage
                          ) {
        // The city comes from the "City" preference and falls back to a fixed default city name
        // when none has been saved; location() writes a different key, so it does not change this
        // value.
        String value = SharedPrefsUtil.getValue(context, "City", "青岛市");
        // Every filter is sent as given, empty strings included, and page lets the caller ask for
        // successive pages.
        OkGo.<String>post(houseUrl)
                .params("city",value)
                .params("area",area)
                .params("street",address)
                .params("layout",layout)
                .params("house_type",house_type)
                .params("start_rent",start_rent)
                .params("end_rent",end_rent)
                .params("direction",direction)
                .params("start_acreage",start_acreage)
                .params("end_acreage",end_acreage)
                .params("page",page)
                .params("keyword",keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadDialog.show();

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String strJSON = response.body();
                        HomeGsonBean manageBean=gson.fromJson(strJSON, HomeGsonBean.class);
                        // The response can carry two lists: data, used for normal results, and
                        // data2, used only as a fallback when type is "1".
                        List<HomeGsonBean.DataBean> data = manageBean.getData();
                        List<HomeGsonBean.DataBean> data2 = manageBean.getData2();
                        // A non-null data list goes out tagged "2". Otherwise, for type "1", data2
                        // goes out tagged "1" if present; for example, data null and data2 holding
                        // 3 houses gives the view those 3 houses with "1". When nothing fits, the
                        // view gets an empty list plus a no-more-items message, tagged by the
                        // branch taken.
                        if(data!=null ){
                            view.sethouseData(data,"2");
                        }else if(type.equals("1")){

                            if(data2!=null){
                                view.sethouseData(data2,"1");
                            }else {
                                view.sethouseData(new ArrayList(),"1");
                                view.setMag("已经到底了");
                            }
                        }else {
                            view.sethouseData(new ArrayList(),"2");
                            view.setMag("已经到底了");
                        }
                    }

                    // onFinish hides the dialog when the request ends, so it is also dismissed on
                    // errors, when onSuccess does not run.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadDialog.dismiss();
                    }
                });
    }

    @Override
    public void selected(final int page) {
        // Same city lookup as houseData, including the fallback default.
        String value = SharedPrefsUtil.getValue(context, "City", "青岛市");
        OkGo.<String>post(selectedURL)
                .params("city",value)
                .params("page",page)
                .execute(new StringCallback() {
                    // No dialog is used here, and a null data list becomes an empty list tagged
                    // "2" with no message, so the view can tell it has reached the end only from
                    // the empty page.
                    @Override
                    public void onSuccess(Response<String> response) {
                        String strJSON = response.body();
                        HomeGsonBean manageBean=gson.fromJson(strJSON, HomeGsonBean.class);
                        List<HomeGsonBean.DataBean> data = manageBean.getData();
                        if(data!=null){
                            view.sethouseData(data,"2");
                        }else {
                            view.sethouseData(new ArrayList(),"2");
                        }
                    }
                });
    }

    /*
    * 声明AMapLocationClient类对象
    */
    public AMapLocationClient mLocationClient = null;
    /**
     * Receives the fix from the location client; a non-zero error code means the fix failed, and
     * the listener then returns without telling the view.
     */
    public AMapLocationListener mLocationListener= new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation.getErrorCode() != 0) {
                return;
            }
            String city = amapLocation.getCity();//城市信息
            String district = amapLocation.getDistrict();//城区信息
            // Saved under "LocationCity", which is separate from the "City" value that the listing
            // requests read.
            SharedPrefsUtil.putValue(context,"LocationCity",city);
            view.setLocation(city,district);
        }
    };
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void location() {
        // Destroying the previous client first means repeated calls leave only one client running.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-only mode stops after the first fix, and need-address makes getCity and getDistrict
        // available in the listener.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        // Results arrive asynchronously through mLocationListener.
        mLocationClient.startLocation();
    }
}
