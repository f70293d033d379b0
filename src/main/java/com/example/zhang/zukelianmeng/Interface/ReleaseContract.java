/*
 * Connects the listing-release view and its presenter. The presenter receives the listing in
 * separate step calls: location, layout, supporting items, photos, title and details, permits and
 * ID images, rent terms, and contact. reset clears the work, and agencyFeeList fetches the fee
 * ratios the view offers. The view gets the fee list, messages and a submit signal.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Bean.ReleaseThreeBean;

import java.io.File;
import java.util.List;

public interface ReleaseContract {
    interface View {
        void setPresenter();
        void setAgencyFeeList(List<ReleaseListGsonBean.DataBean> data);
        void setMag(String mag);
        void setSubmit();
    }

    interface Presenter{
        void agencyFeeList();
        void reset();
        void releaseFive(String titile,String house_details);
        /**
         * Coordinates come as double longitude and latitude, while the other location fields are
         * Strings.
         */
        void releaseOne(String sArea, String sStreet, String code, String address, String house_num, double longitude, double latitude);
        void releaseTwo(String acreage, String floor, String office, String room,String direction,String house_type);
        void releaseThree(List<ReleaseThreeBean> supporting);
        void releaseForu(List<File> images);
        /**
         * Housing permits and ID images are passed as two separate file lists.
         */
        void releaseSix(List<File> housingPermits, List<File> id);
        /**
         * ratio_id is the id of one entry from the list delivered through setAgencyFeeList.
         */
        void releaseSeven(String rent, String deposit, String ratio_id);
        void releaseEight(String name, String phone);
    }
}
