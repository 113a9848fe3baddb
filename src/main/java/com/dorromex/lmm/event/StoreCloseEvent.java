/*
 * Holds a shop id and a number fixed at construction; the constructor takes shopId before number,
 * opposite to the field order.
 */
package com.dorromex.lmm.event;

public class StoreCloseEvent {

    private int number;
    private int shopId;

    public StoreCloseEvent(int shopId, int number) {
        this.number = number;
        this.shopId = shopId;
    }

    public int getShopId() {
        return shopId;
    }

    public int getNumber() {
        return number;
    }
}
