/*
 * Connects a view and a presenter that load a list of MoveGsonBean entries for a type and a city.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.MoveGsonBean;

import java.util.List;

public interface MoveConteract {
     interface View {
        void setPresenter();
        void setData(List<MoveGsonBean.DataBean> data);
    }
     interface Presenter{
        void initData(String type, String city);
    }
}
