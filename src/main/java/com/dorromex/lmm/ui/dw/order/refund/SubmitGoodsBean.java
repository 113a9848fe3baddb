/*
 * Carries one goods line, goods id, SKU id and refund quantity, in the body of a refund request.
 */
package com.dorromex.lmm.ui.dw.order.refund;

/**
 * One goods line of a refund request; sent as JSON, so the field names are the keys the server
 * reads.
 */
public class SubmitGoodsBean {
    private int goods_id;
    private int sku_id;
    /**
     * Quantity to refund, usually taken from ServiceInfoBean.Good's mark rather than from its
     * ordered number.
     */
    private int number;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
