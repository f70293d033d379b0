/*
 * Holds a profile under data: avatar, sex, nickname and integral as strings, and accout as a
 * double.
 */
package com.example.zhang.zukelianmeng.Bean;

public class PersonalDetaGsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String sex;
        private String nick_name;
        private String integral;
        /**
         * A double, so it reads 0.0 when unset and can show binary rounding when summed as money.
         */
        private double accout;

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getIntegral() {
            return integral;
        }

        public double getAccout() {
            return accout;
        }
    }
}
