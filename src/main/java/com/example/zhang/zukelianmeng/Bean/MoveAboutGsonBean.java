/*
 * Holds a reservation reply with an int code, an info message and a DataBean of name, number,
 * time, phone and remarks.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.io.Serializable;

public class MoveAboutGsonBean {
    /**
     * An int, so it reads 0 when never set rather than null.
     */
    private int code;
    private String info;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean is Serializable so it can be passed in an Intent or Bundle; the outer class is not.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String invite_no;
        private String invite_time;
        private String tel;
        private String remarks;

        public String getName() {
            return name;
        }

        public String getInvite_no() {
            return invite_no;
        }

        public String getInvite_time() {
            return invite_time;
        }

        public String getTel() {
            return tel;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
