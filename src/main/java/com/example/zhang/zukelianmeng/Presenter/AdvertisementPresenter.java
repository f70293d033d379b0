/*
 * Fetches advertisements by type with a POST and sends the view one of two shapes. Type "0" is
 * read with org.json as a single image string under data.image and passed to setData. Every other
 * type is parsed with Gson into a list of AdvertisementGsonBean.DataBean and passed to
 * setCarouselData.
 */
package com.example.zhang.zukelianmeng.Presenter;

import com.example.zhang.zukelianmeng.Bean.AdvertisementGsonBean;
import com.example.zhang.zukelianmeng.Interface.AdvertisementContract;
import com.example.zhang.zukelianmeng.Interface.MyURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementPresenter implements AdvertisementContract.Presenter{
    private AdvertisementContract.View view;
    private Gson gson;
    /**
     * The endpoint is built from the shared base address, with the type sent as a POST parameter.
     */
    private String url= MyURL.urlHade+"index.php?m=api&c=Show&a=advertisement_list";

    public AdvertisementPresenter(AdvertisementContract.View view){
        this.view=view;
        gson=new Gson();
    }
    @Override
    public void data(String type) {
        // The type is captured by the anonymous callback, so the branch in onSuccess uses the same
        // value that was sent.
        OkGo.<String>post(url).params("type",type).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String>response) {
                String body=response.body();
                try {
                    // The comparison is made against the string "0", not a number, so "00" or " 0"
                    // falls through to the carousel branch.
                    if (type.equals("0")){
                        // Example: for a body like {"data":{"image":"x"}}, the view receives "x".
                        // If data is an array or has no image key, a JSONException is thrown and
                        // setData is not called.
                        String image = new JSONObject(body).getJSONObject("data").getString("image");
                        view.setData(image);
                    }else {
                        // The carousel branch parses the whole body with Gson instead of org.json.
                        // This catch block only handles errors from the single-image branch.
                        AdvertisementGsonBean advertisementGsonBean = gson.fromJson(body, AdvertisementGsonBean.class);
                        List<AdvertisementGsonBean.DataBean> data = advertisementGsonBean.getData();
                        view.setCarouselData(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
