/*
 * Connects the registration view and its presenter. The presenter sends a verification code to a
 * phone and registers with that code and the password entered twice. The view shows messages, a
 * countdown and the success result.
 */
package com.example.zhang.zukelianmeng.Interface;

public interface RegisterContract {
    interface View {
        void setPresenter();

        void showRegisterInfo(String s);

        /**
         * The isfinish flag tells the view whether the countdown has ended, alongside the text to
         * show.
         */
        void  countdown(String msg,boolean isfinish);
        void  registerSuccess();

    }

    interface Presenter {
        void register(String phone, String yzm, String password, String againPassword);

        void yzm(String phone);
    }
}
