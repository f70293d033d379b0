/*
 * Declares the calculator screen's view and presenter. The presenter gathers contact details,
 * train times, furniture lists and the move parameters, then creates an order. The view gets the
 * results back as a message, as order fields, as a whole order bean, or as train and furniture
 * lists.
 */
package com.example.zhang.zukelianmeng.Interface;

import android.content.Context;

import com.example.zhang.zukelianmeng.Bean.CalculatorBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorOrderGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorTrainBean;

import java.util.List;

public interface CalulatorConteract {
   interface View{
       void setMag(String mag);
       /**
        * Order id, amount and order number all come back as Strings.
        */
       void setOrderData(String id,String money,String order_no);
       void serOrder(CalulatorOrderGsonBean order);
       void setPresenter();
       void setTrainData(List<CalulatorTrainBean> data);
       void setFurnitureData(List<CalulatorFurnitureGsonBean.DataBean> data);
   }
   interface Presenter{
       void setCalculation();
       void setContactInformation(String name,String phone);
       void setTrainId(String id,String time);
       /**
        * This is the only presenter call here that takes an Android Context along with the order
        * fields.
        */
       void setOrder(String money, String simulator_id,String is_deduct,Context context);
       /**
        * Each scalar move field arrives as a String, with the chosen items passed as a list of
        * CalculatorBean. Start and end points come with their own lift flag and floor.
        */
       void setCalulator(String invite_date, String start_point, String end_point, String is_start_lift, String is_end_lift, String in_floor, String out_floor, List<CalculatorBean> calculatorBeen, String outProvince, String outCity, String inProvince, String inCity);
       void setTrainTime(String area);
       void furnitureData();
   }
}
