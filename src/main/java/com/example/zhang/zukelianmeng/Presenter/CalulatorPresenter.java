/*
 * Collects a house-moving booking in steps and sends it to a server API, keeping every step's
 * input in static fields of FurnitureBean instead of in this presenter. The expected order is
 * setCalulator, then setContactInformation, then setTrainTime and setTrainId, then setCalculation
 * and setOrder, because the later requests read values saved by the earlier steps. The validating
 * steps report through view.setMag, where the text "OK" marks success and any other text is the
 * error to show. Network steps post with OkGo and pass parsed beans back to the view from the
 * success callbacks.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;
import android.util.ArrayMap;

import com.example.zhang.zukelianmeng.Bean.CalculatorBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorDataBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorOrderGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorTrainBean;
import com.example.zhang.zukelianmeng.Bean.FurnitureBean;
import com.example.zhang.zukelianmeng.Bean.FurnitureNumBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.CalulatorConteract;
import com.example.zhang.zukelianmeng.Util.RegularUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalulatorPresenter implements CalulatorConteract.Presenter {

    /**
     * There is one endpoint per step: the furniture catalogue, available train slots, the price
     * simulation and order creation.
     */
    private String furnitureUrl = "https://www.house-service.example/index.php?m=api&c=HouseMoving&a=get_res";//家具数据
    private String trainURL = "https://www.house-service.example/index.php?m=api&c=HouseMoving&a=time_slot";//车次
    private String calculationURL = "https://www.house-service.example/index.php?m=api&c=HouseMoving&a=simulator";//计算
    private String orderURL = "https://www.house-service.example/index.php?m=api&c=Order&a=create_house_moving_simulator_order";//下单
    private CalulatorConteract.View view;
    /**
     * A single Gson instance is reused by every callback to map response bodies onto beans.
     */
    private final Gson gson;

    public CalulatorPresenter(CalulatorConteract.View view) {
        this.view = view;
        gson = new Gson();

    }

    @Override
    public void furnitureData() {
        // The request is posted with no parameters. The view is only updated when the parsed bean
        // has a non-null data list, so otherwise the view keeps whatever it already showed.
        OkGo.<String>post(furnitureUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        CalulatorFurnitureGsonBean calulatorFurnitureGsonBean = gson.fromJson(body, CalulatorFurnitureGsonBean.class);
                        List<CalulatorFurnitureGsonBean.DataBean> data = calulatorFurnitureGsonBean.getData();
                        if (data != null) {
                            view.setFurnitureData(data);
                        }
                    }
                });
    }

    @Override
    public void setCalulator(String invite_date, String start_point, String end_point, String is_start_lift, String is_end_lift, String in_floor, String out_floor, List<CalculatorBean> calculatorBeen,
                             String outProvince, String outCity, String inProvince, String inCity) {//校验并保存搬家信息
        // The fields are checked in this order: date, move-out place, move-in place. The first
        // empty one produces its message and nothing is saved. A null argument would throw here
        // instead of being treated as empty.
        if (invite_date.equals("")) {
            view.setMag("请选择预约时间");
        } else if (start_point.equals("")) {
            view.setMag("请选择搬出地点");
        } else if (end_point.equals("")) {
            view.setMag("请选择搬入地点");
        } else {
            // Both stops are cleared first so that a shorter list leaves the unused slot null. For
            // example, with one stop road1 gets its address and road2 stays null.
            FurnitureBean.setRoad1(null);
            FurnitureBean.setRoad2(null);
            // Only the first two entries are used. With three stops, the third address is ignored.
            for (int i = 0; i < calculatorBeen.size(); i++) {
                String address = calculatorBeen.get(i).getAddress();
                switch (i) {
                    case 0:
                        FurnitureBean.setRoad1(address);
                        break;
                    case 1:
                        FurnitureBean.setRoad2(address);
                        break;
                }
            }
            FurnitureBean.setInvite_time(invite_date);//预约时间
            FurnitureBean.setStart_point(start_point);//搬出地点
            FurnitureBean.setEnd_point(end_point);//搬入地点
            FurnitureBean.setIs_start_lift(is_start_lift);//是否有电梯
            FurnitureBean.setIs_end_lift(is_end_lift);
            FurnitureBean.setOutCity(outCity);//出发城市（省，市）
            FurnitureBean.setOutProvince(outProvince);
            FurnitureBean.setIn_floor(in_floor);//楼层
            FurnitureBean.setOut_floor(out_floor);
            FurnitureBean.setInCity(inCity);//入宅城市（省，市）
            FurnitureBean.setInProvince(inProvince);
            view.setMag("OK");
        }
    }

    @Override
    public void setContactInformation(String name, String phone) {//保存联系方式
        // The name is only checked for being empty, while the phone must pass
        // RegularUtil.matchPhone. Both values are saved only when both checks pass.
        if (name.equals("")) {
            view.setMag("姓名为空");
        } else if (!RegularUtil.matchPhone(phone)) {
            view.setMag("请输入正确的手机号码");
        } else {
            FurnitureBean.setName(name);
            FurnitureBean.setPhone(phone);
            view.setMag("OK");
        }
    }


    @Override
    public void setTrainTime(String area) {

        // This reads the invite time saved by setCalulator, so it must run after that step. The
        // value is converted to seconds: 1,500,000,000,000 ms becomes 1500000000. An unparseable
        // date makes dataOne return 0, so "0" is sent.
        long time = dataOne(FurnitureBean.getInvite_time()) / 1000;
        List<FurnitureNumBean> list = FurnitureBean.getList();
        ArrayMap<String, String> map = new ArrayMap<>();
        // This builds an id-to-quantity map from the chosen furniture. A repeated id keeps the
        // last quantity; for example, ids "3"→"2" and "3"→"5" give {"3":"5"}. The list must have
        // been set on FurnitureBean beforehand, and a null list throws.
        for (FurnitureNumBean bean : list) {
            String id = bean.getId();
            String num = bean.getNum();
            map.put(id, num);
        }
        JSONObject jsonObject = new JSONObject(map);
        // The area parameter is the move-out city, not the province, and the area argument of this
        // method is not sent.
        OkGo.<String>post(trainURL)
                .params("area", FurnitureBean.getOutCity())
                .params("res", jsonObject.toString())
                .params("invite_date", String.valueOf(time))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The expected body is
                            // {"data":{key:[{id,car_name,is_selected,time_slot},...],...}}. Each
                            // key becomes one CalulatorTrainBean holding its slot entries, in the
                            // order the keys are iterated.
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            if (jsonObject1 != null) {
                                Iterator<String> iterator = jsonObject1.keys();//json数据的键是动态的，需要逐个遍历解析
                                ArrayList<CalulatorTrainBean> calulatorTrainBeen = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    String next = iterator.next();
                                    // Each value must be an array of objects with all four fields
                                    // as strings. A missing field throws JSONException and aborts
                                    // the whole parse.
                                    JSONArray jsonArray = jsonObject1.getJSONArray(next);
                                    ArrayList<CalulatorDataBean> calulatorDataBeen = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = (JSONObject) jsonArray.get(i);
                                        String id = object.getString("id");
                                        String car_name = object.getString("car_name");
                                        String is_selected = object.getString("is_selected");
                                        String time_slot = object.getString("time_slot");
                                        calulatorDataBeen.add(new CalulatorDataBean(id, is_selected, car_name, time_slot));
                                    }
                                    calulatorTrainBeen.add(new CalulatorTrainBean(next, calulatorDataBeen));
                                }
                                view.setTrainData(calulatorTrainBeen);
                            } else {
                                // If there is no data object, an empty list is sent so the view
                                // can clear its slots.
                                view.setTrainData(new ArrayList<CalulatorTrainBean>());
                            }
                        } catch (JSONException e) {
                            // On malformed JSON the error is only logged and the view receives
                            // nothing.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setTrainId(String id, String time) {
        // The id is required, and time is saved alongside it unchecked. The two values are read
        // later as time_slot_id and time_slot by setCalculation.
        if (id.equals("")) {
            view.setMag("请选择车次");
        } else {
            FurnitureBean.setTime_slot_id(id);
            FurnitureBean.setTime_slot(time);
            view.setMag("OK");
        }
    }


    @Override
    public void setCalculation() {
        // Every value here comes from FurnitureBean as saved by the earlier steps. road1 and road2
        // may be null when fewer than two stops were given.
        String road1 = FurnitureBean.getRoad1();
        String road2 = FurnitureBean.getRoad2();
        String invite_time = FurnitureBean.getInvite_time();
        List<FurnitureNumBean> list = FurnitureBean.getList();
        ArrayMap<String, String> map = new ArrayMap<>();
        for (FurnitureNumBean bean : list) {
            String id = bean.getId();
            String num = bean.getNum();
            map.put(id, num);
        }
        JSONObject jsonObject = new JSONObject(map);
        long time = dataOne(invite_time) / 1000;
        OkGo.<String>post(calculationURL)
                .params("invite_date", String.valueOf(time))
                .params("start_point", FurnitureBean.getOutProvince() + FurnitureBean.getOutCity() + FurnitureBean.getStart_point())
                .params("end_point", FurnitureBean.getInProvince() + FurnitureBean.getInCity() + FurnitureBean.getEnd_point())
                .params("is_start_lift", FurnitureBean.getIs_start_lift())
                .params("is_end_lift", FurnitureBean.getIs_end_lift())
                .params("in_floor", FurnitureBean.getIn_floor())
                .params("out_floor", FurnitureBean.getOut_floor())
                .params("res", jsonObject.toString())
                .params("area", FurnitureBean.getOutCity())
                .params("road1", road1)
                .params("road2", road2)
                .params("city",FurnitureBean.getOutProvince())
                .params("name",FurnitureBean.getName())
                .params("tel",FurnitureBean.getPhone())
                .params("time_slot_id",FurnitureBean.getTime_slot_id())
                .params("time_slot",FurnitureBean.getTime_slot())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        CalulatorOrderGsonBean calulatorOrderGsonBean = gson.fromJson(body, CalulatorOrderGsonBean.class);
                        // When parsing yields null, for example from an empty body, the view is
                        // not called.
                        if (calulatorOrderGsonBean != null) {
                            view.serOrder(calulatorOrderGsonBean);
                        }
                    }
                });
    }

    @Override
    public void setOrder(String money,String simulator_id,String is_deduct,Context context) {
        // A new dialog is created on every call with the caller's context. It is shown in onStart
        // and closed in onFinish, which runs after the request ends.
        final LoadDialog loadDialog = new LoadDialog(context);
        OkGo.<String>post(orderURL)
                .params("money",money)
                .params("simulator_id",simulator_id)
                .params("is_deduct",is_deduct)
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
                            // The body must hold a data object with id, money and order_no. A
                            // missing key throws JSONException, which is only logged, and the view
                            // is not told.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String orderId =  jsonObject1.getString("id");
                            String moneys = jsonObject1.getString("money");
                            String order_no=jsonObject1.getString("order_no");
                            view.setOrderData(orderId,moneys,order_no);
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

    /**
     * This parses a date such as the invite time with the pattern year年month月day日 to midnight of
     * that day, in the device's default time zone, and returns epoch milliseconds.
     */
    public long dataOne(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        long times = 0;
        Date date;
        try {
            date = sdr.parse(time);
            times = date.getTime();
        } catch (ParseException e) {
            // A parse failure leaves times at 0, so callers get 0 rather than an exception.
            e.printStackTrace();
        }
        return times;

    }

}
