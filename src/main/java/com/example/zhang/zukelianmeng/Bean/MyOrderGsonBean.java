/*
 * Holds a list of orders, each with id, status, title, image, order number, money and type as
 * strings.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class MyOrderGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String status;
        private String title;
        private String image;
        private String order_no;
        private String money;
        /**
         * status and type are kept as raw strings; any branching on them happens in callers
         * through text comparison, and a null value must be handled there.
         */
        private String type;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }
    }
}
