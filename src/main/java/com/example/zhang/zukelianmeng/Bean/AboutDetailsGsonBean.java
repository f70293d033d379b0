/*
 * Holds a response shaped as data, then invite_info, with the invite's time, number, name, phone,
 * remarks and start-up code, all strings. No field is assigned anywhere in this class, so each
 * getter returns null unless the object was filled by reflection, such as a JSON mapper matching
 * field names to keys.
 */
package com.example.zhang.zukelianmeng.Bean;

public class AboutDetailsGsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InviteInfoBean invite_info;

        public InviteInfoBean getInvite_info() {
            return invite_info;
        }

        public static class InviteInfoBean {
            private String invite_time;
            private String remarks;
            private String start_up_code;
            private String name;
            private String tel;
            private String invite_no;

            public String getInvite_time() {
                return invite_time;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getStart_up_code() {
                return start_up_code;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getInvite_no() {
                return invite_no;
            }
        }
    }
}
