/*
 * Holds a list of wallet entries with id, title, count and creation time; count is a string, so
 * summing entries requires parsing each one and handling null or malformed text.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class MyWalletGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String count;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
