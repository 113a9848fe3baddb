/*
 * A plain int pair. Gson always writes primitive fields, so an unset goods_id or score is sent as
 * 0 rather than left out.
 */
package com.dorromex.lmm.ui.dw.order.comment;

/**
 * The score given to one goods of an order; sent as JSON, so the field names are the keys the
 * server reads.
 */
public class CommentBean {
    private int goods_id;
    private int score;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
