/*
 * Gson model of one menu category: its id, name and in-cart count, with the goods in productList.
 * Each ProductDetailBean carries prices as text, stock, a spec list, per-spec cart quantities in
 * selectInfo and an optional ActivityBean holding a DiscountBean. titlePosition is client-side and
 * stays 0 until set. Missing keys leave null or 0.
 */
package com.dorromex.lmm.ui.dw.home.store.product;

import com.dorromex.lmm.ui.dw.bean.Sku;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One menu category of a shop with its goods.
 */
public class ProductBean {
    @SerializedName("category_id")
    private int categoryId;
    private String name;
    /**
     * Goods of this category already in the cart.
     */
    @SerializedName("select_count")
    private int selectCount;
    /**
     * Null when product_list is missing. The element type is the nested
     * ProductBean.ProductDetailBean, not the top-level detail.ProductDetailBean, which imports
     * this class for its SelectInfo.
     */
    @SerializedName("product_list")
    private List<ProductDetailBean> productList;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public List<ProductDetailBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductDetailBean> productList) {
        this.productList = productList;
    }

    /**
     * One goods item of the menu (also a shop search hit).
     */
    public static class ProductDetailBean {
        @SerializedName("goods_id")
        private int goodsId;
        /**
         * Kept beside fromDiscount, so a goods shown under the discount category still carries
         * this category_id value.
         */
        @SerializedName("category_id")
        private int categoryId;
        /**
         * 1 when listed under the discount category; not counted in its own category then.
         */
        @SerializedName("from_discount")
        private int fromDiscount;
        @SerializedName("goods_name")
        private String goodsName;
        private String thumb;
        private String content;
        /**
         * Price text; Double.valueOf on it throws NullPointerException when it is null and
         * NumberFormatException when it is not numeric.
         */
        private String price;
        /**
         * "-1" when there is no original price; never null.
         */
        @SerializedName("original_price")
        private String originalPrice;
        /**
         * "down" when the price has dropped; never null.
         */
        @SerializedName("price_tag")
        private String priceTag;
        /**
         * Text here, while the detail bean holds monthSales as an int, so the two sales counts do
         * not share a type.
         */
        @SerializedName("sale_num")
        private String saleNum;
        /**
         * Stock.
         */
        private int store;
        /**
         * Minimum purchase; set on the client for activity goods.
         */
        @SerializedName("min_num")
        private int minNum;
        /**
         * Uses the shared Sku bean; null when the sku key is missing.
         */
        private List<Sku> sku;
        /**
         * Quantities already in the cart, per spec; an empty list rather than null, because the
         * client adds to it.
         */
        @SerializedName("select_info")
        private List<SelectInfo> selectInfo;
        /**
         * Null when the reply has no activity object, so reaching the discount needs a null check
         * at each level.
         */
        private ActivityBean activity;
        /**
         * Client-side: index of the category header the goods is listed under.
         */
        private int titlePosition;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getFromDiscount() {
            return fromDiscount;
        }

        public void setFromDiscount(int fromDiscount) {
            this.fromDiscount = fromDiscount;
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

        public int getMinNum() {
            return minNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }

        public List<Sku> getSku() {
            return sku;
        }

        public void setSku(List<Sku> sku) {
            this.sku = sku;
        }

        /**
         * Returns the held list itself, so entries added through it land in this bean; if
         * select_info was missing the list is null and an add throws NullPointerException.
         */
        public List<SelectInfo> getSelectInfo() {
            return selectInfo;
        }

        public void setSelectInfo(List<SelectInfo> selectInfo) {
            this.selectInfo = selectInfo;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        /**
         * Gson leaves this at 0, which is also a valid index, so an unset value cannot be told
         * apart from the first header.
         */
        public int getTitlePosition() {
            return titlePosition;
        }

        public void setTitlePosition(int titlePosition) {
            this.titlePosition = titlePosition;
        }

        /**
         * Quantity of one spec (sku 0 = no spec) already in the cart.
         */
        public static class SelectInfo {
            /**
             * SelectInfo is also the element type of GoodInfo.selectInfo in the detail bean, so
             * changing its fields changes both parses; a missing sku_id gives 0, which reads as
             * the no-spec entry.
             */
            @SerializedName("sku_id")
            private int skuId;
            private int number;

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }

        /**
         * Activities the goods takes part in; only the discount is read.
         */
        public static class ActivityBean {
            /**
             * Null when the activity object has no discount key.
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
                 * status, rate and limit match their JSON keys by name; a missing key leaves 0 or
                 * null, and rate is text to be parsed before use.
                 */
                private int status;
                private String rate;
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
