/*
 * Connects the password-change view and its presenter, which takes a phone number, a code and the
 * new password entered twice.
 */
package com.example.zhang.zukelianmeng.Interface;

public interface ModifyPasswordContract {
    interface View{
        void setMag(String mag);

        void modifyPassword();

        void setPresenter();
    }
    interface Presenter{
        /**
         * password and xPassword carry the two entries of the new password.
         */
        void modify(String phone,String code,String password,String xPassword);
    }
}
