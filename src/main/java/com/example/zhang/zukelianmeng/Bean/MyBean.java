package com.example.zhang.zukelianmeng.Bean;

/**
 * One row of the 我的 menu: title and icon.
 */
public class MyBean {
    private String title;
    /**
     * img is a drawable resource id rather than a URL.
     */
    private int img;

    public MyBean(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
