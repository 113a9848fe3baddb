/*
 * Gson model of one goods item's detail, wrapped in a good_info object. GoodInfo holds text, image
 * URLs, collection state, stock, prices and the spec list. For per-spec cart quantities it reuses
 * ProductBean.ProductDetailBean.SelectInfo, so menu and detail share one model. This top-level
 * ProductDetailBean is distinct from the nested one in ProductBean. Missing keys leave null or 0.
 */
package com.dorromex.lmm.ui.dw.home.store.product.detail;

import com.dorromex.lmm.ui.dw.bean.Sku;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Detail of one goods item.
 */
public class ProductDetailBean {
    /**
     * The key is spelled good_info; null when it is missing, so getGoodInfo needs a check before
     * use.
     */
    @SerializedName("good_info")
    private GoodInfo goodInfo;

    public GoodInfo getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(GoodInfo goodInfo) {
        this.goodInfo = goodInfo;
    }

    public static class GoodInfo {
        /**
         * id and cid are mapped by their own names; 0 when missing.
         */
        private int id;
        private int cid;
        private String name;
        private String content;
        /**
         * Image URLs.
         */
        private List<String> file;
        /**
         * 0 when collect_id is missing.
         */
        @SerializedName("collect_id")
        private int collectId;
        /**
         * 0 = not collected.
         */
        @SerializedName("is_collect")
        private int isCollect;
        /**
         * Quantities already in the cart, per spec; an empty list rather than null.
         */
        @SerializedName("select_info")
        private List<ProductBean.ProductDetailBean.SelectInfo> selectInfo;
        /**
         * Stock.
         */
        private int store;
        /**
         * Price text; Double.valueOf on it throws on null or non-numeric text.
         */
        private String price;
        /**
         * unit and unitPrice stay as the reply's text; nothing here combines them.
         */
        private String unit;
        @SerializedName("unit_price")
        private String unitPrice;
        /**
         * An int here, unlike the text saleNum of the menu bean, so a non-numeric month_sales
         * makes Gson fail the parse.
         */
        @SerializedName("month_sales")
        private int monthSales;
        /**
         * 0 = the goods has no specs.
         */
        @SerializedName("sku_status")
        private int skuStatus;
        /**
         * Same Sku bean as the menu items; Gson does not link it to skuStatus, so it is null
         * whenever the sku key is missing.
         */
        private List<Sku> sku;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getFile() {
            return file;
        }

        public void setFile(List<String> file) {
            this.file = file;
        }

        public int getCollectId() {
            return collectId;
        }

        public void setCollectId(int collectId) {
            this.collectId = collectId;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        /**
         * Returns the held list itself, so entries added through it change this bean; it is null
         * if select_info was missing.
         */
        public List<ProductBean.ProductDetailBean.SelectInfo> getSelectInfo() {
            return selectInfo;
        }

        public void setSelectInfo(List<ProductBean.ProductDetailBean.SelectInfo> selectInfo) {
            this.selectInfo = selectInfo;
        }

        public int getStore() {
            return store;
        }

        public void setStore(int store) {
            this.store = store;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(int monthSales) {
            this.monthSales = monthSales;
        }

        public int getSkuStatus() {
            return skuStatus;
        }

        public void setSkuStatus(int skuStatus) {
            this.skuStatus = skuStatus;
        }

        public List<Sku> getSku() {
            return sku;
        }

        public void setSku(List<Sku> sku) {
            this.sku = sku;
        }
    }
}
