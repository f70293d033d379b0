/*
 * Holds a cost result: total_cost as a float that reads 0 when unset, and simulator_id and
 * integral as strings that stay null.
 */
package com.example.zhang.zukelianmeng.Bean;

public class CalulatorOrderGsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private float total_cost;
        private String simulator_id;
        private String integral;

        public float getTotal_cost() {
            return total_cost;
        }

        public String getSimulator_id() {
            return simulator_id;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
