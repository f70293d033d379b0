/*
 * Holds one order under data: order number, money and order_money, a list of ResBean lines with a
 * name and people count, and a SimulatorBean with start and end points, invite date, start-up code
 * and road1 and road2. Every value is a string.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class OrderGsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        private String money;
        private String order_money;
        /**
         * res and simulator are independent; either may be null while the other is filled, so each
         * needs its own check.
         */
        private List<ResBean> res;
        private SimulatorBean simulator;

        public String getOrder_no() {
            return order_no;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_money() {
            return order_money;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public SimulatorBean getSimulator() {
            return simulator;
        }

        public static class ResBean {
            private String name;
            /**
             * A string; parse it before arithmetic.
             */
            private String people_count;

            public String getName() {
                return name;
            }

            public String getPeople_count() {
                return people_count;
            }
        }

        public static class SimulatorBean {
            private String start_point;
            private String end_point;
            private String invite_date;
            private String start_up_code;
            private String road1;
            private String road2;

            public String getStart_point() {
                return start_point;
            }

            public String getEnd_point() {
                return end_point;
            }

            public String getInvite_date() {
                return invite_date;
            }

            public String getStart_up_code() {
                return start_up_code;
            }

            public String getRoad1() {
                return road1;
            }

            public String getRoad2() {
                return road2;
            }
        }
    }
}
