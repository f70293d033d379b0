/*
 * Holds one item under data with image, name, remarks and id, all strings; data stays null unless
 * filled, so getData() needs a null check before its getters are used.
 */
package com.example.zhang.zukelianmeng.Bean;

public class ShoppingDetailsGsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String name;
        private String remarks;
        private String id;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getId() {
            return id;
        }
    }
}
