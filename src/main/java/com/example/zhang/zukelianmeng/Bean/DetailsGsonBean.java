/*
 * Holds one listing record under data with 26 string fields covering title, rent, location,
 * layout, contact details and several flags. Values that look numeric, such as rent, acreage and
 * the coordinates, are strings too, so callers parse them before arithmetic and must handle null
 * or non-numeric text. Nothing here assigns a field, so all stay null unless filled by reflection.
 */
package com.example.zhang.zukelianmeng.Bean;

public class DetailsGsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String house_type;
        private String title;
        private String rent;
        private String address;
        private String area;
        private String street;
        private String village;
        private String intgral;
        private String agency_fee;
        private String direction;
        private String acreage;
        private String layout;
        private String house_details;
        private String supporting;
        /**
         * longitude and latitude are text; Double.parseDouble on them throws NumberFormatException
         * on empty or malformed text and NullPointerException on null.
         */
        private String longitude;
        private String latitude;
        /**
         * images is one string, not a list; no splitting happens in this class, so callers that
         * need several entries must split it themselves.
         */
        private String images;
        private String linkman;
        private String tel;
        private String floor;
        /**
         * is_self, status and is_collection are string flags with no boolean or enum form here, so
         * their meaning rests on text comparisons by callers.
         */
        private String is_self;
        private String status;
        private String discount;
        private String zhongjiefei;
        private String is_collection;

        public String getId() {
            return id;
        }

        public String getHouse_type() {
            return house_type;
        }

        public String getTitle() {
            return title;
        }

        public String getRent() {
            return rent;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getStreet() {
            return street;
        }

        public String getVillage() {
            return village;
        }

        public String getIntgral() {
            return intgral;
        }

        public String getAgency_fee() {
            return agency_fee;
        }

        public String getDirection() {
            return direction;
        }

        public String getAcreage() {
            return acreage;
        }

        public String getLayout() {
            return layout;
        }

        public String getHouse_details() {
            return house_details;
        }

        public String getSupporting() {
            return supporting;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getImages() {
            return images;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getTel() {
            return tel;
        }

        public String getFloor() {
            return floor;
        }

        public String getIs_self() {
            return is_self;
        }

        public String getStatus() {
            return status;
        }

        public String getDiscount() {
            return discount;
        }

        public String getZhongjiefei() {
            return zhongjiefei;
        }

        public String getIs_collection() {
            return is_collection;
        }
    }
}
