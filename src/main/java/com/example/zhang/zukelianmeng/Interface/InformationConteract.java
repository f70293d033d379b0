/*
 * Connects the message-list view and its presenter. The presenter pages through messages and acts
 * on one message by id: pay for it, refuse or confirm the appointment, or delete it. Payment data
 * comes back through setOrder.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.InformationGsonBean;

import java.util.List;

public interface InformationConteract {
   interface View{
       void setMsg(String msg);
       void setInformationData(List<InformationGsonBean.DataBean> data);
       /**
        * All four order values, integral included, reach the view as Strings.
        */
       void setOrder(String order_id,String order_no,String money,String integral);
       void setPresenter();
   }
   interface Presenter{
       void informationData(int page);
       void payment(String msg_id);
       void refuseAbout(String msg_id);
       void confirmAbout(String msg_id);
       void def(String id);
   }
}
