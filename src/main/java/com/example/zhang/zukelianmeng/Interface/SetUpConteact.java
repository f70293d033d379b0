/*
 * Connects the settings view and its presenter, whose only action is sign-out.
 */
package com.example.zhang.zukelianmeng.Interface;

public interface SetUpConteact {
    interface View{
        void setPresenter();
        void setMag(String mag);
    }
    interface Presenter{
        void signOut();
    }
}
