package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.MyOrderGsonBean;

import java.util.List;

/**
 * Contract for the order list; orderDel's position is handed back to the view through setRefresh.
 */
public interface MyOrderConteract {
    interface View{
        void setMag(String mag);
        void setData(List<MyOrderGsonBean.DataBean> data);
        void setRefresh(int position);
        void setPresenter();
    }
    interface Presenter{
        void orderData(String type, int page,String mode);
        void orderDel(String order_id,int position);
        void orderConfirm(String order_id);
    }
}
