/*
 * Holds one page of group-buy activity items as Gson fills it from JSON. The outer object only
 * wraps the list, and each ListBean carries one item's id, image, name, participant count, minimum
 * purchase, unit and prices.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import java.util.List;

/**
 * One page of group-buy activities.
 */
public class GroupBean {
    /**
     * Left null when the JSON has no list key, so readers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * An int id; Gson leaves 0 when the key is absent.
         */
        private int id;
        private String goods_img;
        private String goods_name;
        /**
         * The participant count is a String, not an int, so any comparison or sum must parse it
         * first.
         */
        private String participate_num;
        private int minimum_purchase;
        private String unit;
        /**
         * Price and original_price are both strings that nothing here parses or checks.
         */
        private String price;
        private String original_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getParticipate_num() {
            return participate_num;
        }

        public void setParticipate_num(String participate_num) {
            this.participate_num = participate_num;
        }

        public int getMinimum_purchase() {
            return minimum_purchase;
        }

        public void setMinimum_purchase(int minimum_purchase) {
            this.minimum_purchase = minimum_purchase;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }
    }
}
