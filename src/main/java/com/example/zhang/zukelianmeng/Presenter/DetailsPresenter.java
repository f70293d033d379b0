/*
 * Drives a house-listing detail screen: it fetches the listing, marks which of a fixed set of
 * amenities it has, and finds recommended listings for the saved city. It also deletes the
 * listing, changes its status, and toggles its collected flag. Results go to the view through
 * setData, setParts, setRecommendData, setMag, setClose and setRefresh. The detail, delete, status
 * and collection requests all share one LoadDialog, showing it in onStart and closing it in
 * onFinish. The recommendation request runs without a dialog.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;

import com.example.zhang.zukelianmeng.Bean.DetailsGsonBean;
import com.example.zhang.zukelianmeng.Bean.DetailsPartsBean;
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.DetailsContract;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ListUtil;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsPresenter implements DetailsContract.Presenter {

    /**
     * Each endpoint is posted with form parameters, and the delete, status and collection
     * endpoints answer with a code and an info field.
     */
    private String dataURL = "http://www.house-service.example/index.php?m=api&c=HouseSource&a=details";//详情数据
    private String defURL = "http://www.house-service.example/index.php?m=api&c=HouseSource&a=del";//删除房源
    private String buffURL = "http://www.house-service.example/index.php?m=api&c=HouseSource&a=edit_status";//刷新
    private String url = "http://www.house-service.example/index.php?m=api&c=HouseSource&a=recommend_house_list";//推荐
    private String collectionURL = "http://www.house-service.example/index.php?m=api&c=HouseSource&a=collection";//收藏


    DetailsContract.View view;
    /**
     * The amenity table is built once per presenter, and its order is relied on by partsUtil.
     */
    private ArrayList<DetailsPartsBean> detailsPartsBeen;
    private Gson gson;
    /**
     * One dialog is shared by every request of this presenter, so overlapping requests show and
     * dismiss the same dialog.
     */
    private final LoadDialog loadDialog;
    private Context context;

    /**
     * init does not need the context, so it can run before the context is stored, but the dialog
     * needs the context and is built last.
     */
    public DetailsPresenter(DetailsContract.View v, Context context) {

        view = v;
        gson = new Gson();
        init();
        this.context = context;
        loadDialog = new LoadDialog(context);
    }

    /**
     * The position in this list is the amenity code minus one. For example, code "3" is index 2,
     * 冰箱, so a new entry must be added at the index partsUtil returns for its code.
     */
    private void init() {
        detailsPartsBeen = new ArrayList<>();
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_xiyi, "洗衣机"));
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_yigui, "衣柜"));
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_bing, "冰箱"));
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_youxian, "有线网络"));
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_kong, "空调"));
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_nuan, "暖气"));
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_shaf, "沙发"));
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_weishengjian, "独卫"));
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_dian, "电视"));
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_schuang, "床"));
        detailsPartsBeen.add(new DetailsPartsBean(R.drawable.icon_reshui, "热水器"));
    }

    @Override
    public void parts(String data) {
        try {
            // data must be a JSON array of amenity codes. Malformed input is only logged, and
            // setParts is not called.
            JSONArray jsonArray = new JSONArray(data);
            List<String> strings = ListUtil.arrayList2stringList(jsonArray);
            for (int i = 0; i < strings.size(); i++) {
                String s = strings.get(i);
                // Unknown codes return -1 and are skipped. A repeated code just sets the same flag
                // again. Flags are only ever set to true here, on the same list the view receives.
                int index = partsUtil(s);
                if (index != -1) {
                    detailsPartsBeen.get(index).setaBoolean(true);
                }
            }
            view.setParts(detailsPartsBeen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This maps the strings "1" through "11" to the list indices 0 through 10, so "11" gives 10
     * (热水器). The match is exact, so " 1" or "01" falls through to -1.
     */
    public int partsUtil(String s) {
        int i = 0;
        switch (s) {
            case "1":

                i = 0;
                break;
            case "2":

                i = 1;
                break;
            case "3":

                i = 2;
                break;
            case "4":

                i = 3;
                break;
            case "5":

                i = 4;
                break;
            case "6":

                i = 5;
                break;
            case "7":

                i = 6;
                break;
            case "8":

                i = 7;
                break;
            case "9":

                i = 8;
                break;
            case "10":

                i = 9;
                break;
            case "11":

                i = 10;
                break;
            default:
                i = -1;
                break;
        }
        return i;
    }

    @Override
    public void data(final String id) {
        // A null or empty id sends no request, and the view is not called.
        if (id != null && !id.equals("")) {
            OkGo.<String>post(dataURL)
                    .params("id", id)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            loadDialog.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            DetailsGsonBean detailsGsonBean = gson.fromJson(body, DetailsGsonBean.class);
                            // getData is passed on as it is, even if the response had no data
                            // field.
                            DetailsGsonBean.DataBean data = detailsGsonBean.getData();
                            view.setData(data);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            loadDialog.dismiss();
                        }
                    });
        }

    }

    @Override
    public void del(String id) {
        OkGo.<String>post(defURL)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadDialog.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Both code and info must be present, or JSONException is logged and
                            // nothing reaches the view. The info text is always shown, and only
                            // code "1" closes the screen.
                            String code = jsonObject.getString("code");
                            String info = jsonObject.getString("info");
                            view.setMag(info);
                            if(code.equals("1")){
                                view.setClose();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void buff(String id) {
        OkGo.<String>post(buffURL)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadDialog.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String info = jsonObject.getString("info");
                            view.setMag(info);
                            // Only code "1" refreshes the screen; any other code just shows the
                            // info message.
                            if(code.equals("1")){
                                view.setRefresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void recommend() {
        // The city is read from shared preferences under "City", falling back to 青岛 when none is
        // saved.
        String city = SharedPrefsUtil.getValue(context, "City", "青岛");
        OkGo.<String>post(url)
                .params("city", city)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        HomeGsonBean homeGsonBean = gson.fromJson(body, HomeGsonBean.class);
                        List<HomeGsonBean.DataBean> data = homeGsonBean.getData();
                        // A missing data list is replaced by an empty one, so the view is always
                        // given a list.
                        if(data!=null){
                            view.setRecommendData(data);
                        }else {
                            view.setRecommendData(new ArrayList<HomeGsonBean.DataBean>());
                        }
                    }
                });
    }

    @Override
    public void collection(String type,String id){
        OkGo.<String>post(collectionURL)
                .params("is_collection",type)
                .params("house_id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // On success only a refresh happens, with no message. On failure the
                            // server's info text is shown.
                            if(jsonObject.getString("code").equals("1")){
                                view.setRefresh();
                            }else {
                                view.setMag(jsonObject.getString("info"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadDialog.dismiss();
                    }
                });
    }
}
