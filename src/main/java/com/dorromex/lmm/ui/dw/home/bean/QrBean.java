/*
 * Holds the single shop id that a scanned QR payload carries; a missing key leaves 0.
 */
package com.dorromex.lmm.ui.dw.home.bean;

/**
 * Content of a shop QR code, read with Gson from the scanned text.
 */
public class QrBean {
    private int shop_id;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }
}
