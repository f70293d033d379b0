/*
 * Holds a list of options with id, title, remarks, discount and is_default, all strings.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class ReleaseListGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String remarks;
        private String discount;
        /**
         * is_default is text, not a boolean; nothing here limits it to a single entry, so several
         * entries or none may carry it.
         */
        private String is_default;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getDiscount() {
            return discount;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
