/*
 * Holds a reservation payment reply: data carries the invite time, number, name, phone and
 * integral, plus a nested OrderBean with id, order number, money and order_money.
 */
package com.example.zhang.zukelianmeng.Bean;

public class ReservationPaymentGsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * order is nested one level below the invite fields, so its values are read through data,
         * then order, and a null order must be checked separately.
         */
        private OrderBean order;
        private String invite_time;
        private String invite_no;
        private String integral;
        private String name;
        private String tel;

        public OrderBean getOrder() {
            return order;
        }

        public String getInvite_time() {
            return invite_time;
        }

        public String getInvite_no() {
            return invite_no;
        }

        public String getIntegral() {
            return integral;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public static class OrderBean {
            /**
             * order_money and money are separate strings; this class does not relate them, so
             * which one is used is decided by callers.
             */
            private String order_money;
            private String id;
            private String money;
            private String order_no;

            public String getOrder_money() {
                return order_money;
            }

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getOrder_no() {
                return order_no;
            }
        }
    }
}
