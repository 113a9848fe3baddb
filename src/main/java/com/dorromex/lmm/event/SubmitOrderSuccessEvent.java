/*
 * Carries a mutable orderType, which stays 0 until setOrderType is called.
 */
package com.dorromex.lmm.event;

public class SubmitOrderSuccessEvent {
    int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
