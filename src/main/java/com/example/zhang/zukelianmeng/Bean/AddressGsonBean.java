/*
 * Holds a list of areas, each with a name, a code and a nested list of streets that carry their
 * own name and code, two levels in all.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class AddressGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String code;
        /**
         * Stays null when never filled, so code that iterates it needs a null check first.
         */
        private List<StreetBeanX> street;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<StreetBeanX> getStreet() {
            return street;
        }

        public static class StreetBeanX {
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
