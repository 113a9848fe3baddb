/*
 * Holds a day's flash-sale schedule as Gson reads it. The list gives the time slots in the order
 * the JSON lists them, and each slot carries a name, a status flag, an end time and its own goods
 * list. Every field except isSelected normally comes from the JSON; isSelected starts false unless
 * the JSON has a key of that exact name.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import java.util.List;

/**
 * Flash-sale time slots of the day, each with its goods.
 */
public class SeckillBean {
    /**
     * Null when the key is missing and empty when no slots are sent; both cases need handling
     * before indexing into it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String name;
        /**
         * "now", "wait" or "end"; never null.
         */
        private String flag;
        /**
         * Time of day, HH:mm:ss.
         */
        private String end_time;
        /**
         * Each slot owns its goods, so switching slots means reading a different goods_list rather
         * than filtering one shared list.
         */
        private List<GoodsListBean> goods_list;
        /**
         * Client-side flag: the slot shown.
         */
        private boolean isSelected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Setting one slot to true does not clear the others; callers that show a single slot must
         * reset the rest themselves.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * One product in a slot: the counts are ints, while price and original_price stay strings.
         */
        public static class GoodsListBean {
            private int id;
            private String goods_img;
            private String goods_name;
            /**
             * Quantity already sold.
             */
            private int num;
            private int stock;
            private int minimum_purchase;
            /**
             * The price strings are not parsed here, so a malformed value only shows up where a
             * caller converts it.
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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getMinimum_purchase() {
                return minimum_purchase;
            }

            public void setMinimum_purchase(int minimum_purchase) {
                this.minimum_purchase = minimum_purchase;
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
}
