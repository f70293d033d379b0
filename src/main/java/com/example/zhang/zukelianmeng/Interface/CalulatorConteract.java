package com.example.zhang.zukelianmeng.Interface;

import android.content.Context;

import com.example.zhang.zukelianmeng.Bean.CalculatorBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorOrderGsonBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorTrainBean;

import java.util.List;

/**
 * Contract for the calculator screen, covering trains, furniture, price calculation and order
 * submission.
 */
public interface CalulatorConteract {
   interface View{
       void setMag(String mag);
       void setOrderData(String msg,String code,String url);
       void serOrder(CalulatorOrderGsonBean order);
       void setPresenter();
       void setTrainData(List<CalulatorTrainBean> data);
       void setFurnitureData(List<CalulatorFurnitureGsonBean.DataBean> data);
   }
   interface Presenter{
       void setCalculation();
       void setContactInformation(String name,String phone);
       void setTrainId(String trains_name,String trains_time);
       void setOrder(String id, String time,String content,Context context);
       /**
        * Every amount and choice arrives as a String, so any parsing or validation happens in the
        * implementation.
        */
       void setCalulator(String ArtificialTable, String MaterialPrice, String MaterialCarPrice, String buildCarrying, String trainsStairPrice, String trainsDay, String elevatorTime, List<CalculatorBean> data, String distance, String elevatorType, String carType, String totalPrice);
       void setTrainTime(String time);
       void furnitureData();
   }
}
