package com.example.zhang.zukelianmeng.Bean;

/**
 * One amenity checkbox of release step three; aBoolean is its checked state.
 */
public class ReleaseThreeBean {
    private String string;
    /**
     * aBoolean starts false, so every box begins unchecked until setaBoolean is called.
     */
    private boolean aBoolean;

    public ReleaseThreeBean(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
