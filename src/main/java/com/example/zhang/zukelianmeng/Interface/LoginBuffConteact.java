/*
 * Connects a view and a presenter that load the login-related data bean with no arguments and pass
 * back either that data or a message.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;

public interface LoginBuffConteact {
    interface View{
        void setPresenter();
        void loginBuff(LoginBuffBean.DataBean data);
        void loginMag(String msg);
    }
    interface Presenter{
        void loginBuffInit();
    }
}
