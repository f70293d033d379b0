/*
 * Holds a list of entries with id, name and image strings; the list is null until filled by
 * reflection, so callers check it first.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class MoveGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
