/*
 * Connects the house-list view and its presenter. Each presenter call (filtered search, selected
 * listings by page, or location lookup) has a matching view callback that takes the list, a
 * message or the city and district.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;

import java.util.List;

public interface HomeContract {
    interface View{
        /**
         * A status code String arrives with the house list, so the view can act on it as well as
         * on the data.
         */
        void sethouseData(List<HomeGsonBean.DataBean> data, String code);
        void setMag(String msg);
        void setPresenter();
        void setLocation(String city, String district);
    }
    interface Presenter{
        /**
         * Every filter except page travels as a String, so empty values reach the
         * implementation unchanged.
         */
        void houseData(String type,String area,String keyword, int page, String address, String layout, String house_type, String start_rent, String end_rent, String direction, String start_acreage, String end_acreage);
        /**
         * Unlike houseData, this call takes only a page number and no filters.
         */
        void selected(int page);
        void location();
    }
}
