package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.HouseAgentGsonBean;
import com.example.zhang.zukelianmeng.Bean.MyHouseGsonBean;

import java.util.List;

/**
 * Contract for the user's houses and agents; date's type 0 or 1 filters the house list by status.
 */
public interface MyHouseContract {
    interface View{
        void setDate(List<MyHouseGsonBean.DataBean> data);
        void setAgentDate(List<HouseAgentGsonBean.DataBean> data);
        void  setPresenter();
    }
    interface Presenter{
        void agentDate();
        void  date(int type);
    }
}
