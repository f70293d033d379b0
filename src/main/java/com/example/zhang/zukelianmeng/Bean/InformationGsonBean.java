/*
 * Holds a list of messages, each with id, content, creation time, status, type and pay_page, all
 * strings.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class InformationGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String content;
        private String create_time;
        private String status;
        private String type;
        /**
         * Like status and type, pay_page is plain text with no parsing here, so its meaning rests
         * on text comparisons by callers.
         */
        private String pay_page;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getPay_page() {
            return pay_page;
        }
    }
}
