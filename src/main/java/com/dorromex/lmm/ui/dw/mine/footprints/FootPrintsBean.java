/*
 * Data holder for the footprint list reply. The adapter shows thumb, goods_name, shop_name, price
 * and created_at, uses goods_id and shop_id to open the store, and passes id to the delete
 * callback.
 */
package com.dorromex.lmm.ui.dw.mine.footprints;

import java.util.List;

/**
 * Result of user_footer_list: one page of viewed goods, newest first.
 */
public class FootPrintsBean {
    /**
     * Null until set. The screen either assigns this list as its own row list (page 1) or appends
     * it to the rows it already has (later pages).
     */
    private List<FootPrint> list;

    public List<FootPrint> getList() {
        return list;
    }

    public void setList(List<FootPrint> list) {
        this.list = list;
    }

    /**
     * One viewed goods entry. price and created_at stay as the server's text and are shown without
     * parsing.
     */
    public static class FootPrint {
        /** Id of the footprint itself, sent to user_footer_delete. */
        private int id;
        private int goods_id;
        private int shop_id;
        private String goods_name;
        private String shop_name;
        private String thumb;
        private String price;
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
