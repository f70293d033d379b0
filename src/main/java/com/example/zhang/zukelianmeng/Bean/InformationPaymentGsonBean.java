/*
 * Holds a payment result: a top-level info string beside data with id, order number and money as
 * strings.
 */
package com.example.zhang.zukelianmeng.Bean;

public class InformationPaymentGsonBean {
    private String info;
    private DataBean data;

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String order_no;
        private String money;
        /**
         * integral is an int, unlike the other amounts, so it reads 0 rather than null when never
         * set.
         */
        private int integral;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getMoney() {
            return money;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
