/*
 * Connects the detail screen's view and presenter. The presenter loads one item by id, its
 * recommendations and its parts, and handles collect, buff and delete actions. The view gets data
 * objects, messages, a refresh signal or a close signal.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.DetailsGsonBean;
import com.example.zhang.zukelianmeng.Bean.DetailsPartsBean;
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;

import java.util.List;

public interface DetailsContract {
    interface View{
        void setRecommendData(List<HomeGsonBean.DataBean> data);
        void setMag(String mag);
        void setData(DetailsGsonBean.DataBean data);
        void setRefresh();
        void setParts(List<DetailsPartsBean> data);
        void setPresenter();
        void setClose();
    }

    interface Presenter{
        void recommend();
        void data(String id);
        void buff(String id);
        void collection(String type,String id);
        void del(String id);
        /**
         * Parts are requested with a single String argument, not with an id.
         */
        void parts(String data);
    }

}
