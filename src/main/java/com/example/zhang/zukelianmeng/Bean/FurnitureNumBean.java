/*
 * Holds an id, a count and a name, set once in the constructor; the count is a string, so callers
 * parse it before arithmetic.
 */
package com.example.zhang.zukelianmeng.Bean;

/**
 * How many of one furniture item the move carries.
 */
public class FurnitureNumBean {
    private String id;
    private String num;
    private String name;

    public FurnitureNumBean(String id, String num, String name) {
        this.id = id;
        this.num = num;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
