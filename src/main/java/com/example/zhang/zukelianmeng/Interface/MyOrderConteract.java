package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.MyOrderGsonBean;

import java.util.List;

/**
 * Contract for the order list; the int code is handed back to the view through setRefresh.
 */
public interface MyOrderConteract {
    interface View{
        void setMag(String mag);
        void setData(List<MyOrderGsonBean.DataBean> data);
        void setRefresh(int code);
        void setPresenter();
    }
    interface Presenter{
        void orderData(String type, int code,String stook);
        void orderDel(String order_id,int code);
        void orderConfirm(String order_id);
    }
}
