/*
 * Drives a multi-step house listing form. Each releaseX step validates its input and reports the
 * first problem through view.setMag; otherwise it stores the values in the static ReleaseBean and
 * calls view.setSubmit to move on. releaseEight posts every stored field plus the contact details
 * to the release endpoint. ReleaseBean is static, so its values persist across steps and presenter
 * instances until reset() clears them, and releaseEight should run only after the earlier steps.
 * agencyFeeList separately loads the fee options for the view.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;
import android.util.Log;

import com.example.zhang.zukelianmeng.Bean.HousingAllocationUtile;
import com.example.zhang.zukelianmeng.Bean.ReleaseBean;
import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Bean.ReleaseThreeBean;
import com.example.zhang.zukelianmeng.Interface.ReleaseContract;
import com.example.zhang.zukelianmeng.Util.RegularUtil;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleasePresenter implements ReleaseContract.Presenter {
    private ReleaseContract.View view;
    private Context context;

    public ReleasePresenter(ReleaseContract.View view, Context context) {
        this.view = view;
        // The gson field has no initializer, so it is still null here and a new Gson is always
        // created.
        if (gson == null) {
            gson = new Gson();
        }
        this.context = context;
    }

    //房源代理费接口
    private String listURL = "http://www.rentals.example/index.php?m=api&c=HouseSource&a=agency_fee_list";

    @Override
    public void agencyFeeList() {
        OkGo.<String>post(listURL)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body();
                    ReleaseListGsonBean releaseListGsonBean = gson.fromJson(s, ReleaseListGsonBean.class);
                    List<ReleaseListGsonBean.DataBean> data = releaseListGsonBean.getData();
                    // A response whose data list is null leaves the view unchanged.
                    if (data != null) {
                        view.setAgencyFeeList(data);
                    }
                }
            });
    }

    @Override
    public void reset() {
        ReleaseBean.reset();
    }

    @Override
    public void releaseOne(String sArea, String sStreet, String code, String address, String house_num, double longitude, double latitude) {
        // Only the address and the community name are required. The coordinates are stored as text
        // via String.valueOf.
        if (address.equals("")) {
            view.setMag("房源地址为空");
        } else if (house_num.equals("")) {
            view.setMag("小区名称为空");
        } else {
            ReleaseBean.setArea(sArea);
            ReleaseBean.setStreet(sStreet);
            ReleaseBean.setCode(code);
            ReleaseBean.setAddress(address);
            ReleaseBean.setHouse_num(house_num);
            ReleaseBean.setLongitude(String.valueOf(longitude));
            ReleaseBean.setLatitude(String.valueOf(latitude));
            view.setSubmit();
        }
    }

    @Override
    public void releaseTwo(String acreage, String floor, String office, String room, String direction, String house_type) {
        // Fields are checked in order and only the first empty one is reported; house_type is not
        // checked.
        if (acreage.equals("")) {
            view.setMag("面积为空");
        } else if (floor.equals("")) {
            view.setMag("楼层为空");
        } else if (office.equals("")) {
            view.setMag("客厅数量为空");
        } else if (room.equals("")) {
            view.setMag("卧室数量为空");
        } else if (direction.equals("")) {
            view.setMag("未选择房源朝向");
        } else {
            ReleaseBean.setAcreage(acreage);
            ReleaseBean.setFloor(floor);
            // Example: office "1" and room "3" are stored as "1厅" and "3室"; releaseEight later
            // joins them into the layout "1厅3室".
            ReleaseBean.setOffice(office + "厅");
            ReleaseBean.setRoom(room + "室");
            ReleaseBean.setDirection(direction);
            ReleaseBean.setHouse_type(house_type);
            view.setSubmit();

        }
    }

    @Override
    public void releaseThree(List<ReleaseThreeBean> supporting) {
        String s = "";
        // Joins the mapped names of the checked items, adding a comma only between entries. For
        // example, checking the first and third of three items gives "a,c". With nothing checked
        // the value is "", and the step still advances.
        for (int i = 0; i < supporting.size(); i++) {
            ReleaseThreeBean releaseThreeBean = supporting.get(i);
            boolean aBoolean = releaseThreeBean.isaBoolean();
            if (aBoolean) {
                if (!s.equals("")) {
                    s += ",";
                }
                String substring = HousingAllocationUtile.housingAllocation(releaseThreeBean.getString());
                s += substring;
            }
        }
        Log.e("TAG", s);
        ReleaseBean.setSupporting(s);
        view.setSubmit();
    }

    @Override
    public void releaseForu(List<File> images) {
        arrayList.clear();
        arrayList.addAll(images);
        // At least two entries are required, and the last one is removed before storing. For
        // example, 4 files leave 3 images; a list of 1 gives 1 - 1 = 0 and shows the message.
        if (arrayList.size() - 1 <= 0) {
            view.setMag("至少上传一张房源图片");
        } else {
            arrayList.remove(arrayList.size() - 1);
            ReleaseBean.setImages(arrayList);
            view.setSubmit();
        }

    }

    @Override
    public void releaseFive(String titile, String house_details) {
        if (titile.equals("")) {
            view.setMag("标题为空");
        } else if (house_details.equals("")) {
            view.setMag("详情描述为空");
        } else {
            ReleaseBean.setTitile(titile);
            ReleaseBean.setHouse_details(house_details);
            view.setSubmit();
        }
    }

    /**
     * These lists are reused across calls and are cleared before each refill from the caller's
     * lists.
     */
    ArrayList<File> arrayList = new ArrayList<>();
    List<File> housingPermits = new ArrayList<>();
    List<File> id = new ArrayList<>();

    @Override
    public void releaseSix(List<File> housingPermits, List<File> id) {
        this.housingPermits.clear();
        this.id.clear();
        this.housingPermits.addAll(housingPermits);
        this.id.addAll(id);
        // Each list must hold exactly three entries; removing the last leaves two files each. For
        // example, 2 entries gives 2 - 1 = 1, so the message is shown.
        if (this.housingPermits.size() - 1 != 2) {
            view.setMag("请上传房产证的正反面");
        } else if (this.id.size() - 1 != 2) {
            view.setMag("请上传身份证的正反面");
        } else {
            this.housingPermits.remove(this.housingPermits.size() - 1);
            this.id.remove(this.id.size() - 1);
            ReleaseBean.setHousingPermits(this.housingPermits);
            ReleaseBean.setId(this.id);
            view.setSubmit();
        }
    }

    @Override
    public void releaseSeven(String rent, String deposit, String ratio_id) {
        if (rent.equals("")) {
            view.setMag("租金为空");
        } else if (Integer.valueOf(rent) <= 0) {
            view.setMag("租金小于1");
        } else {
            // An empty deposit defaults to "1000".
            if (deposit.equals("")) {
                deposit = "1000";
            }
            ReleaseBean.setRent(rent);
            ReleaseBean.setDeposit(deposit);
            ReleaseBean.setRatio_id(ratio_id);
            view.setSubmit();
        }
    }

    private Gson gson;

    //提交
    private String url = "http://www.rentals.example/index.php?m=api&c=HouseSource&a=release";

    @Override
    public void releaseEight(String name, String phone) {
        if (name.equals("")) {
            view.setMag("姓名为空");
        } else if (!RegularUtil.matchPhone(phone)) {
            view.setMag("请输入正确的手机号码");
        } else {
            // The city comes from preferences and falls back to "青岛" when none is stored.
            String City = SharedPrefsUtil.getValue(context, "City", "青岛");
            // Every value is read from ReleaseBean at call time, so any step skipped since the
            // last reset sends whatever ReleaseBean holds then. The file lists go out as repeated
            // multipart parts under names ending in "[]".
            OkGo.<String>post(url)
                .params("street", ReleaseBean.getStreet())
                .params("area", ReleaseBean.getArea())
                .params("title", ReleaseBean.getTitile())
                .params("rent", ReleaseBean.getRent())
                .params("deposit", ReleaseBean.getDeposit())
                .params("house_type", ReleaseBean.getHouse_type())
                .params("acreage", ReleaseBean.getAcreage())
                .params("floor", ReleaseBean.getFloor())
                .params("direction", ReleaseBean.getDirection())
                .params("house_details", ReleaseBean.getHouse_details())
                .params("supporting", ReleaseBean.getSupporting())
                .params("address", ReleaseBean.getAddress())
                .params("longitude", ReleaseBean.getLongitude())
                .params("latitude", ReleaseBean.getLatitude())
                .addFileParams("images[]", ReleaseBean.getImages())
                .params("village", ReleaseBean.getHouse_num())
                .params("linkman", name)
                .addFileParams("house_property[]", ReleaseBean.getHousingPermits())
                .params("layout", ReleaseBean.getOffice() + ReleaseBean.getRoom())
                .params("agency_fee", ReleaseBean.getDeposit())
                .params("tel", phone)
                .params("ratio_id", ReleaseBean.getRatio_id())
                .addFileParams("idcard[]", ReleaseBean.getId())
                .params("street_code", ReleaseBean.getCode())
                .params("city", City)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Code "1" calls setSubmit once more to signal the finished
                            // submission. Other codes show the server's info, and a body that is
                            // not JSON shows "提交失败".
                            if (jsonObject.getString("code").equals("1")) {
                                view.setSubmit();
                            } else {
                                view.setMag(jsonObject.getString("info"));
                            }
                        } catch (JSONException e) {
                            view.setMag("提交失败");
                        }
                    }
                });
        }
    }
}
