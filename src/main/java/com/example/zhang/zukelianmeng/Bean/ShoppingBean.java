package com.example.zhang.zukelianmeng.Bean;

/**
 * One entry of the service shop: icon and name.
 */
public class ShoppingBean {
    /**
     * img is a drawable resource id, shown next to name.
     */
    private int img;
    private String name;

    public ShoppingBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
