/*
 * Holds, in static fields shared across the whole process, the details of a furniture-moving order
 * as the user fills it in over several screens. These cover the time and time slot, the start and
 * end points, floors and lift flags, road, area, contact details and provinces and cities, each a
 * plain static getter and setter. A list of FurnitureNumBean holds the count chosen for each
 * furniture id. setData keeps that list to at most one entry per id by adding, replacing or
 * removing. remove() clears the string fields but not the list, which only removeData() empties,
 * so a full reset needs both calls.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.ArrayList;
import java.util.List;

//设置家居搬迁信息
public class FurnitureBean {
    /**
     * All fields are static, so values set on one screen stay readable on any other until they are
     * cleared or the process ends.
     */
    private static String invite_time;
    private static String start_point;
    private static String end_point;
    private static String is_end_lift;
    private static String is_start_lift;
    private static String in_floor;
    private static String out_floor;
    private static String res;
    private static String area;
    private static String road1;
    private static String road2;
    private static String name;
    private static String phone;
    private static String time_slot_id;
    private static String time_slot;
    private static String outProvince;
    private static String outCity;
    private static String inProvince;
    private static String inCity;
    /**
     * One list is shared by every caller, and its counts are stored as Strings.
     */
    private static List<FurnitureNumBean> list = new ArrayList();

    public static String getInProvince() {
        return inProvince;
    }

    public static void setInProvince(String inProvince) {
        FurnitureBean.inProvince = inProvince;
    }

    public static String getInCity() {
        return inCity;
    }

    public static void setInCity(String inCity) {
        FurnitureBean.inCity = inCity;
    }

    /**
     * This clears only the String fields; the furniture list and its items survive.
     */
    public static void remove() {
        invite_time = null;
        start_point = null;
        end_point = null;
        is_start_lift = null;
        is_end_lift = null;
        in_floor = null;
        out_floor = null;
        res = null;
        area = null;
        road1 = null;
        road2 = null;
        name = null;
        phone = null;
        outProvince = null;
        outCity = null;
        time_slot_id = null;
        time_slot = null;
        inProvince = null;
        inCity = null;

    }

    /**
     * The given list itself is stored, not a copy, so later setData calls change the caller's
     * list.
     */
    public static void setList(List<FurnitureNumBean> list) {
        FurnitureBean.list = list;
    }

    public static String getTime_slot() {
        return time_slot;
    }

    public static void setTime_slot(String time_slot) {
        FurnitureBean.time_slot = time_slot;
    }

    public static String getTime_slot_id() {
        return time_slot_id;
    }

    public static void setTime_slot_id(String time_slot_id) {
        FurnitureBean.time_slot_id = time_slot_id;
    }

    public static String getOutProvince() {
        return outProvince;
    }

    public static void setOutProvince(String outProvince) {
        FurnitureBean.outProvince = outProvince;
    }

    public static String getOutCity() {
        return outCity;
    }

    public static void setOutCity(String outCity) {
        FurnitureBean.outCity = outCity;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        FurnitureBean.name = name;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String phone) {
        FurnitureBean.phone = phone;
    }

    public static String getRoad1() {
        return road1;
    }

    public static void setRoad1(String road1) {
        FurnitureBean.road1 = road1;
    }

    public static String getRoad2() {
        return road2;
    }

    public static void setRoad2(String road2) {
        FurnitureBean.road2 = road2;
    }

    public static String getArea() {
        return area;
    }

    public static void setArea(String area) {
        FurnitureBean.area = area;
    }

    public static String getInvite_time() {
        return invite_time;
    }

    public static void setInvite_time(String invite_time) {
        FurnitureBean.invite_time = invite_time;
    }

    public static String getStart_point() {
        return start_point;
    }

    public static void setStart_point(String start_point) {
        FurnitureBean.start_point = start_point;
    }

    public static String getEnd_point() {
        return end_point;
    }

    public static void setEnd_point(String end_point) {
        FurnitureBean.end_point = end_point;
    }

    public static String getIs_end_lift() {
        return is_end_lift;
    }

    public static void setIs_end_lift(String is_end_lift) {
        FurnitureBean.is_end_lift = is_end_lift;
    }

    public static String getIs_start_lift() {
        return is_start_lift;
    }

    public static void setIs_start_lift(String is_start_lift) {
        FurnitureBean.is_start_lift = is_start_lift;
    }

    public static String getIn_floor() {
        return in_floor;
    }

    public static void setIn_floor(String in_floor) {
        FurnitureBean.in_floor = in_floor;
    }

    public static String getOut_floor() {
        return out_floor;
    }

    public static void setOut_floor(String out_floor) {
        FurnitureBean.out_floor = out_floor;
    }

    public static String getRes() {
        return res;
    }

    public static void setRes(String res) {
        FurnitureBean.res = res;
    }


    //设置某个家居的数量信息
    public static void setData(String id, int num, String name) {

        //判断是否有该数据
        String tag = "0";
        // i is declared outside the loop so that after break it still holds the matched index for
        // the set and remove cases. When nothing matches it ends at list.size(), but case "0" does
        // not use it.
        int i = 0;
        for (i = 0; i < list.size(); i++) {
            String identifier = list.get(i).getId();
            // id must be non-null once the list has entries, because equals is called on it.
            if (id.equals(identifier)) {
                // A worked example: with [{a,"2"}], setData("a",5,..) replaces the entry with
                // {a,"5"}, and setData("a",0,..) removes it. setData("b",0,..) finds no match, so
                // it appends {b,"0"}.
                if (num == 0) {
                    tag = "2";
                } else {
                    tag = "1";
                }
                break;
            }
        }
        // The tag stays "0" when there is no match, "1" for an update and "2" for a delete. The
        // default branch cannot be reached.
        switch (tag) {
            case "0":
                //没有该数据
                list.add(new FurnitureNumBean(id, String.valueOf(num),name));
                break;
            case "1":
                //有该数据  修改数据
                list.set(i, new FurnitureNumBean(id, String.valueOf(num),name));
                break;
            case "2":
                //数量为0  删除该数据
                list.remove(i);
                break;
            default:
                break;
        }


    }

    /**
     * This returns the live shared list, so edits made by the caller show up for everyone.
     */
    public static List<FurnitureNumBean> getList() {
        return list;

    }

    /**
     * The list is emptied in place, so references obtained earlier from getList also see it empty.
     */
    public static void removeData() {
        list.clear();
    }
}
