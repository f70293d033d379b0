/*
 * Holds only data.type, a string; both data and type stay null unless filled.
 */
package com.example.zhang.zukelianmeng.Bean;

public class LoginBuffBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;

        public String getType() {
            return type;
        }
    }
}
