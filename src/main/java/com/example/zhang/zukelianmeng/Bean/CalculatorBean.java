/*
 * Holds three strings, province, city and address, set once in the constructor and only read
 * afterwards; nothing checks them, so any may be null or empty.
 */
package com.example.zhang.zukelianmeng.Bean;

/**
 * One address row of the moving calculator.
 */
public class CalculatorBean {
    private String province;
    private String city;
    private String address;

    public CalculatorBean(String province, String city, String address) {
        this.province = province;
        this.city = city;
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
