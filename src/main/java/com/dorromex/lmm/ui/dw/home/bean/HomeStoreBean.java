/*
 * Holds one page of shops as Gson reads it, whether the page is the nearby list, the brand strip
 * or the full-minus list. Each Store carries display data (name, logo, score, sales, delivery
 * minimum, distance with its unit, category and tag), flags for cash on delivery and open status,
 * the cart badge count and the shop's coupons. Only selectCount is also meant to change on the
 * client after parsing.
 */
package com.dorromex.lmm.ui.dw.home.bean;

import com.dorromex.lmm.ui.dw.bean.Coupon;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of shops (nearby list, brand strip or full-minus list).
 */
public class HomeStoreBean {
    /**
     * Null when the key is missing; an empty list means a page with no shops.
     */
    @SerializedName("store_list")
    private List<Store> storeList;

    public List<Store> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<Store> storeList) {
        this.storeList = storeList;
    }

    public static class Store {
        private int id;
        @SerializedName("shop_name")
        private String shopName;
        private String logo;
        private String content;
        private String focus;
        /**
         * The score is a float, for example 4.5, while sales and sendMin arrive as strings.
         */
        private float score;
        private String sales;
        @SerializedName("send_min")
        private String sendMin;
        /**
         * Distance and unit are separate strings, so a label has to join the two.
         */
        private String distance;
        private String unit;
        @SerializedName("category_name")
        private String categoryName;
        /**
         * An int flag that is 0 when the key is absent.
         */
        @SerializedName("cod_status")
        private int codStatus;
        /**
         * Goods of this shop in the cart (badge); also updated on the client.
         */
        @SerializedName("select_count")
        private int selectCount;
        /**
         * tag_name maps to a single string, not a list of tags.
         */
        @SerializedName("tag_name")
        private String tagName;
        /**
         * 0 while the shop is resting.
         */
        private int status;
        /**
         * Each entry uses the shared Coupon bean; the list is null when the key is absent.
         */
        @SerializedName("coupon_list")
        private List<Coupon> couponList;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFocus() {
            return focus;
        }

        public void setFocus(String focus) {
            this.focus = focus;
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

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getCodStatus() {
            return codStatus;
        }

        public void setCodStatus(int codStatus) {
            this.codStatus = codStatus;
        }

        public int getSelectCount() {
            return selectCount;
        }

        /**
         * Changes only this parsed object; nothing here sends the new count anywhere.
         */
        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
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
    }
}
