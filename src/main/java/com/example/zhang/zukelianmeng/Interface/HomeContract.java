package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;

import java.util.List;

/**
 * Contract for the home listing, its filters and location lookup.
 */
public interface HomeContract {
    interface View{
        void sethouseData(List<HomeGsonBean.DataBean> data, String code);
        void setMag(String msg);
        void setPresenter();
        void setLocation(String province, String city);
    }
    interface Presenter{
        /**
         * Every filter except price_order travels as a String, so empty values reach the
         * implementation unchanged.
         */
        void houseData(String address,String parent_id,String type_id, int price_order, String min_price, String max_price, String min_proportion, String max_proportion, String min_total_price, String max_total_price, String decorate_type, String look_house);
        void selected(int position);
        void location();
    }
}
