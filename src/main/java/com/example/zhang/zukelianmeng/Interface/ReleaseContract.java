package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Bean.ReleaseThreeBean;

import java.io.File;
import java.util.List;

/**
 * Contract for the multi-step release form; each releaseX call submits one step's fields.
 */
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
        void releaseFive(String partner_phone,String partner_account);
        void releaseOne(String title, String type_id, String area, String address, String intro, double latitude, double longitude);
        void releaseTwo(String parent_id, String houseroom_id, String houseaspect_id, String decorate_type,String rent_just,String ontime);
        void releaseThree(List<ReleaseThreeBean> items);
        /**
         * The image lists are Files sent for upload.
         */
        void releaseForu(List<File> positive_imgs);
        void releaseSix(List<File> signboard_img, List<File> worksinfo);
        void releaseSeven(String contact_name, String contact_phone, String contact_remarks);
        void releaseEight(String bed_type_id, String closestool_type_id);
    }
}
