/*
 * Gson model of the reply to placing an order. A missing order_id and a zero order_id both read as
 * 0, so both count as a refusal, and msg then carries the explanation.
 */
package com.dorromex.lmm.ui.dw.home.store.order;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to placing an order: the new order, or (order id 0) a message explaining why it was
 * refused.
 */
public class SubmitBean {
    @SerializedName("order_id")
    private int orderId;
    private String order_sn;
    /**
     * 1 when the order still has to be paid.
     */
    @SerializedName("go_pay")
    private int goPay;
    /**
     * msg and detail are plain text; null when absent.
     */
    private String msg;
    private String detail;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getGoPay() {
        return goPay;
    }

    public void setGoPay(int goPay) {
        this.goPay = goPay;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
