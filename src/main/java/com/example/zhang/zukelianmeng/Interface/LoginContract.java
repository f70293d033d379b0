package com.example.zhang.zukelianmeng.Interface;

/**
 * Contract for the login screen; on success the view receives the user's identity type.
 */
public interface LoginContract {

    interface View {
        void setPresenter();

        void showLoginInfo(String s);

        void loginSuccess(String identity);
    }

    interface Presenter {
        /**
         * isBroker picks the login type sent to the server: "1" when true, "0" otherwise.
         */
        void login(String phone, String password,boolean isBroker);

    }

}
