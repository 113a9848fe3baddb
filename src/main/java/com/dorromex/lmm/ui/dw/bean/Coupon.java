/*
 * Gson-filled pair of a tag label and its type. name is the tag's text, and type picks its colour.
 */
package com.dorromex.lmm.ui.dw.bean;

/**
 * One coupon/promotion tag shown on a shop row (name and a type that picks the tag colour).
 */
public class Coupon {
    private String name;
    /**
     * 3 draws the purple tag, any other value the orange one.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
