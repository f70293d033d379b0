/*
 * Holds a list of entries that each carry only an image string; data is null until filled by
 * reflection.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class AdvertisementGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
