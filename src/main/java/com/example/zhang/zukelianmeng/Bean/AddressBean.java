package com.example.zhang.zukelianmeng.Bean;

import java.io.Serializable;

/**
 * One district or street of the address picker: its name and code. Sent in an Intent inside an
 * ArrayList, so Serializable.
 */
public class AddressBean implements Serializable {
    /**
     * city holds the display name at either level, so a street's name is also read with getCity.
     */
    private String city;
    private String code;

    public AddressBean(String city, String code) {
        this.city = city;
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }
}
