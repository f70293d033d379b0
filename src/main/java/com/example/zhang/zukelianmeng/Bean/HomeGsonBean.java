/*
 * Holds two separate lists of listing summaries, data and data2, each element a DataBean with id,
 * title, address, rent, images, area and street strings.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class HomeGsonBean {
    private List<DataBean> data;
    /**
     * data2 uses the same element type as data, so code that handles one list can handle the
     * other; either may be null independently of the other.
     */
    private List<DataBean> data2;

    public List<DataBean> getData() {
        return data;
    }

    public List<DataBean> getData2() {
        return data2;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String address;
        private String rent;
        private String images;
        private String area;
        private String street;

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

        public String getArea() {
            return area;
        }

        public String getStreet() {
            return street;
        }
    }
}
