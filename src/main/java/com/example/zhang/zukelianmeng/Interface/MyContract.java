/*
 * Connects the "my" page view and its presenter. The presenter builds the list of MyBean rows and
 * also handles an identity request.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.MyBean;

import java.util.List;

public interface MyContract {
    interface View{
        void setPresenter();
        void RvDate(List<MyBean> data);
    }
    interface Presenter{
        void date();
        void  identity();
    }
}
