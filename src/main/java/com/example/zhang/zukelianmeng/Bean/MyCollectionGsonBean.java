/*
 * Holds a list of listing summaries with id, title, address, rent and images, all strings; there
 * are no setters or constructors, so only reflection-based deserialization fills it.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class MyCollectionGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String address;
        private String rent;
        private String images;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getRent() {
            return rent;
        }

        public String getImages() {
            return images;
        }
    }
}
