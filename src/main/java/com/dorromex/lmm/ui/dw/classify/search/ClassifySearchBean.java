/*
 * Gson model of one page of search results: a list of Goods. Each Goods carries shop, price, sales
 * and stock data, plus an optional activity block whose discount has status, rate and limit.
 * Prices, sales and the rate stay as text; ids, stock, status and limit are ints. The nested
 * static classes mirror the JSON nesting, so a level missing from the reply parses as null.
 */
package com.dorromex.lmm.ui.dw.classify.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of goods found by category (also the discount zone).
 */
public class ClassifySearchBean {
    /**
     * Null when the reply has no goods key, so check it before reading its size.
     */
    private List<Goods> goods;

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * One result row. Snake_case keys map through SerializedName; the plain fields match by name.
     */
    public static class Goods {
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("shop_id")
        private int shopId;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("shop_name")
        private String shopName;
        private String thumb;
        private String content;
        /**
         * price and originalPrice are text, so compute or compare with them only after parsing.
         */
        private String price;
        @SerializedName("original_price")
        private String originalPrice;
        /**
         * "down" when the price has dropped; compared directly, so never null.
         */
        @SerializedName("price_tag")
        private String priceTag;
        /**
         * The sales count is kept as text, not as a number.
         */
        @SerializedName("sale_num")
        private String saleNum;
        /**
         * 0 when the key is missing, since Gson leaves primitive fields at their default.
         */
        private int store;
        /**
         * Null when the goods takes part in no activity, so check it before calling getDiscount.
         */
        private ActivityBean activity;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPriceTag() {
            return priceTag;
        }

        public void setPriceTag(String priceTag) {
            this.priceTag = priceTag;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public int getStore() {
            return store;
        }

        public void setStore(int store) {
            this.store = store;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        /**
         * Activities the goods takes part in; only the discount is read.
         */
        public static class ActivityBean {
            /**
             * Null when the activity block has no discount entry.
             */
            private DiscountBean discount;

            public DiscountBean getDiscount() {
                return discount;
            }

            public void setDiscount(DiscountBean discount) {
                this.discount = discount;
            }

            /**
             * Discount settings of the goods: open/closed status, rate and per-order limit.
             */
            public static class DiscountBean {
                /**
                 * A missing status parses as 0, the same value as Constant.DISCOUNT_TYPE_CLOSE.
                 */
                private int status;
                /**
                 * Kept as a string, so a rate with decimals parses without loss.
                 */
                private String rate;
                /**
                 * 0 when the key is missing.
                 */
                private int limit;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public int getLimit() {
                    return limit;
                }

                public void setLimit(int limit) {
                    this.limit = limit;
                }
            }
        }
    }
}
