/*
 * Posts a city name to the area-list endpoint, parses the JSON reply with Gson, and flattens it
 * into two lists for a picker. The first list holds one AddressBean (name and code) per area. The
 * second holds, at the same index, that area's streets as AddressBeans. Both lists go to the view
 * in a single setAddressData call once parsing ends.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.util.Log;

import com.example.zhang.zukelianmeng.Bean.AddressBean;
import com.example.zhang.zukelianmeng.Bean.AddressGsonBean;
import com.example.zhang.zukelianmeng.Interface.AddressConteract;
import com.example.zhang.zukelianmeng.Interface.MyURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter implements AddressConteract.Presenter{
    public AddressConteract.View view;
    /**
     * The path and query string are appended to the shared base address, and the city goes as the
     * POST parameter "name".
     */
    public String url= MyURL.urlHade+"index.php?m=Api&c=HouseSource&a=area_list";
    /**
     * Fields hold the top-level areas and their per-area street lists. They live as long as the
     * presenter and are handed to the view by reference.
     */
    private List<AddressBean> oneList=new ArrayList<>();
    private List<List<AddressBean>>twoList=new ArrayList<>();
    /**
     * One Gson instance is created in the constructor and reused for every response.
     */
    private final Gson gson;

    public AddressPresenter(AddressConteract.View view){
        this.view=view;
        gson=new Gson();
    }

    @Override
    public void addressData(String city) {
        Log.e("TAG",city);
        // OkGo runs the request asynchronously, so addressData returns before the lists are
        // filled. Only onSuccess is overridden.
        OkGo.<String>post(url).params("name", city).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String>response) {
                String body=response.body();
                AddressGsonBean addressGsonBean = gson.fromJson(body,AddressGsonBean.class);
                List<AddressGsonBean.DataBean> data = addressGsonBean.getData();
                // Example: if the reply has two areas, the first with 3 streets and the second
                // with none, oneList gets 2 entries and twoList gets a 3-item list followed by an
                // empty one.
                for (int i=0;i<data.size();i++){
                    AddressGsonBean.DataBean dataBean = data.get(i);
                    String nameone = dataBean.getName();
                    String codeOne = dataBean.getCode();
                    oneList.add(new AddressBean(nameone,codeOne));
                    List<AddressGsonBean.DataBean.StreetBeanX> street = dataBean.getStreet();
                    // A new street list is created for each area, so street lists from different
                    // areas never share storage.
                    List<AddressBean> strings=new ArrayList<>();
                    for (int j=0;j<street.size();j++){
                        AddressGsonBean.DataBean.StreetBeanX streetBeanX = street.get(j);
                        String nameTwo = streetBeanX.getName();
                        String codeTwo = streetBeanX.getCode();
                        strings.add(new AddressBean(nameTwo,codeTwo));
                    }
                    // The street list is added once per area, even when it is empty, which keeps
                    // twoList's indexes lined up with oneList.
                    twoList.add(strings);
                }
                // The view is called once, after every area and street has been added.
                view.setAddressData(oneList,twoList);
            }
        });
    }
}
