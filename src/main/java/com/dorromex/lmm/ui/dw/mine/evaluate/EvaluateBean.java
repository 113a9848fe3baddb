/*
 * Data holder for one page of the user's comments, filled from a server reply. It keeps a list of
 * ListBean rows. Each row pairs a shop (logo and name) with an order (order_sn, amount and goods
 * name) and the time the comment was created.
 */
package com.dorromex.lmm.ui.dw.mine.evaluate;

import java.util.List;

/**
 * One page of the comments the user has written.
 */
public class EvaluateBean {
    /**
     * Has no initializer, so it stays null until the reply sets it. Readers must handle a missing
     * list as well as an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One comment row. Every value, including order_amount and created_at, is kept as the text the
     * server sent, so any formatting or parsing has to happen where the row is shown.
     */
    public static class ListBean {
        private String logo;
        private String shop_name;
        private String created_at;
        private String order_amount;
        private String goods_name;
        private String order_sn;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }
}
