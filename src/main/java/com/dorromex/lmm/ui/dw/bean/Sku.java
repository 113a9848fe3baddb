/*
 * Gson-filled model of one spec of a goods item. SerializedName maps the server's snake_case keys
 * to these fields. Prices and unit stay as text, exactly as sent.
 */
package com.dorromex.lmm.ui.dw.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One specification (SKU) of a goods item: its own stock, price and unit.
 */
public class Sku {
    private int id;
    @SerializedName("sku_value")
    private String skuValue;
    /**
     * Stock of this spec; 0 or less disables its button.
     */
    private int store;
    /**
     * price and unitPrice are strings; this class does no arithmetic on them.
     */
    private String price;
    private String unit;
    @SerializedName("unit_price")
    private String unitPrice;
    /**
     * An int flag rather than a boolean: non-zero marks the spec the user picked.
     */
    @SerializedName("is_selected")
    private int isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    /**
     * 0 when the key is missing, because Gson leaves primitive fields at their default.
     */
    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Named like a boolean getter but returns the raw int; test it with != 0, not == 1.
     */
    public int isSelected() {
        return isSelected;
    }

    /**
     * setSelected and setIsSelected write the same field; either one works.
     */
    public void setSelected(int selected) {
        isSelected = selected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
