/*
 * Holds named groups of furniture items, each group a list of id and name pairs.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.io.Serializable;
import java.util.List;

public class CalulatorFurnitureGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<ResBean> res;

        public String getName() {
            return name;
        }

        public List<ResBean> getRes() {
            return res;
        }

        /**
         * Only ResBean is Serializable, so single items or lists of them can go into an Intent or
         * Bundle, while DataBean and the outer class cannot.
         */
        public static class ResBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
