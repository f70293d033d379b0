/*
 * Holds a time slot with id, car name, slot text and an is_selected string, plus a local flag
 * aBoolean that starts false and is the only field that can change after construction.
 */
package com.example.zhang.zukelianmeng.Bean;

/**
 * One time slot of a moving day; aBoolean marks the slot the user picked (false at first).
 */
public class CalulatorDataBean {
    private String id;
    /**
     * is_selected is fixed at construction and is separate from aBoolean; setting one never
     * changes the other.
     */
    private String is_selected;
    private String car_name;
    private String time_slot;
    private boolean aBoolean;

    public CalulatorDataBean(String id, String is_selected, String car_name, String time_slot) {
        this.id = id;
        this.is_selected = is_selected;
        this.car_name = car_name;
        this.time_slot = time_slot;
    }

    public String getId() {
        return id;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
