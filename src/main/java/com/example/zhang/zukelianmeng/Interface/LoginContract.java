package com.example.zhang.zukelianmeng.Interface;

/**
 * Contract for the login screen; on success the view receives a token.
 */
public interface LoginContract {

    interface View {
        void setPresenter();

        void showLoginInfo(String s);

        void loginSuccess(String token);
    }

    interface Presenter {
        /**
         * The isVisibility flag is passed through to the presenter unchanged.
         */
        void login(String userName, String userPwd,boolean isVisibility);

    }

}
