/*
 * Connects the personal-details view and its presenter. The presenter loads the details and
 * updates the avatar, nickname and sex one at a time. The view gets the details or a message.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.PersonalDetaGsonBean;

public interface PresonalDeatConteract {
    interface View{
        void setPrsenter();

        void setPresonalDeat(PersonalDetaGsonBean.DataBean data);

        void setMag(String mag);
    }
    /**
     * The presenter interface is declared with the lowercase name prsenter, and the view's
     * matching hook is named setPrsenter.
     */
    interface prsenter{
        void presonalDeat();
        void setHadeImg(String imgURL, String sex);
        void setNickName(String nickName);
        void setSex(String sex);
    }
}
