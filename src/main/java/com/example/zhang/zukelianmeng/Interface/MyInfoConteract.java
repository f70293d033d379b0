/*
 * Connects an info view with a presenter that has a single argument-free load call.
 */
package com.example.zhang.zukelianmeng.Interface;

public interface MyInfoConteract {
    interface View{
        void setPresenter();
    }
    interface Presenter{
        void InfoData();
    }
}
