/*
 * Holds a list of listing summaries with id, address, title, agency fee, images and rent; its
 * DataBean matches HouseAgentGsonBean's field for field, yet the two are separate classes and
 * cannot be assigned to each other.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class MyHouseGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String address;
        private String title;
        private String agency_fee;
        private String images;
        private String rent;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getTitle() {
            return title;
        }

        public String getAgency_fee() {
            return agency_fee;
        }

        public String getImages() {
            return images;
        }

        public String getRent() {
            return rent;
        }
    }
}
