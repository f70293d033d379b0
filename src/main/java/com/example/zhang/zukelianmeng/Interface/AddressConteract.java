/*
 * Connects a view and a presenter for choosing an area: the presenter takes a city name, and the
 * view gets the top-level areas together with their streets.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.AddressBean;

import java.util.List;

public interface AddressConteract {
    interface View{
        void setPresenter();
        /**
         * Item i of twoList holds the streets of item i of oneList.
         */
        void setAddressData(List<AddressBean> oneList, List<List<AddressBean>> twoList);
    }
    interface  Presenter{
        void addressData(String city);
    }
}
