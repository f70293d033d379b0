/*
 * Connects an advertisement view and a presenter. The one type argument decides whether the view
 * gets a single image string or a carousel list.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.AdvertisementGsonBean;

import java.util.List;

public interface AdvertisementContract {

    interface View{
        void setPresenter();
        void setData(String image);

        void setCarouselData(List<AdvertisementGsonBean.DataBean> data);
    }
    interface Presenter{
        /**
         * In AdvertisementPresenter, type "0" leads to setData and every other value leads to
         * setCarouselData.
         */
        void data(String type);
    }
}
