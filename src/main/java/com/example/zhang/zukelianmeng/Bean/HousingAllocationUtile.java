/*
 * Maps each of the eleven Chinese amenity names to its id string, from "1" to "11", for example
 * "冰箱" to "3". Any other name gives an empty string.
 */
package com.example.zhang.zukelianmeng.Bean;

public class HousingAllocationUtile {
    //中文转id
    public static String housingAllocation(String  str){
        // Stays "" for an unrecognised name.
        String id = "";
        // A switch on a null String throws NullPointerException, so the argument must be non-null.
        switch (str){
            case "洗衣机":
                id = "1";
                break;
            case "衣柜":
                id = "2";
                break;
            case "冰箱":
                id = "3";
                break;
            case "有线网络":
                id = "4";
                break;
            case "空调":
                id = "5";
                break;
            case "暖气":
                id = "6";
                break;
            case "沙发":
                id = "7";
                break;
            case "卫浴":
                id = "8";
                break;
            case "电视":
                id = "9";
                break;
            case "床":
                id = "10";
                break;
            case "热水器":
                id = "11";
                break;
        }

        return id;
    }
}
