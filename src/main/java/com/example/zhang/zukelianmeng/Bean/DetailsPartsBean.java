package com.example.zhang.zukelianmeng.Bean;

/**
 * One amenity of a listing: icon, name, and aBoolean, true when the listing has it.
 */
public class DetailsPartsBean {
    /**
     * img is a drawable resource id. aBoolean starts false and must be set to true for each
     * amenity the listing has.
     */
    private int img;
    private String name;
    private boolean aBoolean;

    public DetailsPartsBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
