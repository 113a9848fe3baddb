/*
 * Gson model of one page of search results. shopList holds Shop objects; each Shop carries display
 * fields, a Coupon list, a Goods list and isMore, a client-side flag that starts false. Gson fills
 * everything by reflection, so fields without @SerializedName must match their JSON keys exactly.
 * A missing key leaves null, 0 or false.
 */
package com.dorromex.lmm.ui.dw.home.search;

import com.dorromex.lmm.ui.dw.bean.Coupon;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of search results: shops, each with its matching goods when goods were searched.
 */
public class SearchBean {
    /**
     * Null when the reply has no shop_list key, so callers must check for null as well as for an
     * empty list.
     */
    @SerializedName("shop_list")
    private List<Shop> shopList;

    public List<Shop> getShopList() {
        return shopList;
    }

    public void setShopList(List<Shop> shopList) {
        this.shopList = shopList;
    }

    /**
     * One shop hit, kept in the order of the JSON array.
     */
    public static class Shop {
        /**
         * 0 when the id key is missing.
         */
        private int id;
        @SerializedName("shop_name")
        private String shopName;
        private String logo;
        @SerializedName("tag_name")
        private String tagName;
        /**
         * Parsed as a float, so a JSON number or a numeric string both fit; text that is not a
         * number makes Gson fail the whole page.
         */
        private float score;
        /**
         * sales, sendMin, distance and unit stay as the reply's text; nothing here converts or
         * formats them.
         */
        private String sales;
        @SerializedName("send_min")
        private String sendMin;
        private String distance;
        private String unit;
        @SerializedName("cate_name")
        private String cateName;
        /**
         * 1 = open.
         */
        private int status;
        /**
         * Uses the shared Coupon bean's own mapping; null when coupon_list is missing.
         */
        @SerializedName("coupon_list")
        private List<Coupon> couponList;
        /**
         * Read without a null check, so an empty list is sent when shops were searched.
         */
        @SerializedName("goods_list")
        private List<Goods> goodsList;
        /**
         * Client-side flag: the goods list is shown expanded.
         */
        private boolean isMore;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getSendMin() {
            return sendMin;
        }

        public void setSendMin(String sendMin) {
            this.sendMin = sendMin;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<Coupon> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<Coupon> couponList) {
            this.couponList = couponList;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * The accessors drop the is prefix, but Gson ignores them and uses the field, so the field
         * is still matched to a JSON key named isMore when reading and writing.
         */
        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }

        /**
         * One matching goods item of the shop; price and sale count are text, not numbers.
         */
        public static class Goods {
            /**
             * 0 when goods_id is missing.
             */
            @SerializedName("goods_id")
            private int goodsId;
            @SerializedName("goods_name")
            private String goodsName;
            private String thumb;
            private String price;
            @SerializedName("sale_num")
            private String saleNum;
            /**
             * "down" when the price has dropped; never null.
             */
            @SerializedName("price_tag")
            private String priceTag;

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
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

            public String getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(String saleNum) {
                this.saleNum = saleNum;
            }

            public String getPriceTag() {
                return priceTag;
            }

            public void setPriceTag(String priceTag) {
                this.priceTag = priceTag;
            }
        }
    }
}
