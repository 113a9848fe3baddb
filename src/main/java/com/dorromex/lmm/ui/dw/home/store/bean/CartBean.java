/*
 * Gson model of a shop's cart, used both to read the reply and to write the request that replaces
 * the cart. cartList holds the rows, cartAmount the total and activity a promotion line. When
 * writing, Gson by default skips null fields, which is why a copy with only cartList set becomes a
 * body with just the cart_list key.
 */
package com.dorromex.lmm.ui.dw.home.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cart of one shop. The client also sends a copy holding only cart_list back (as JSON) to
 * replace the cart; a row with number 0 is removed.
 */
public class CartBean {
    /**
     * Null when the key is absent; rows keep the order of the JSON array.
     */
    @SerializedName("cart_list")
    private List<Cart> cartList;
    /**
     * Numeric text, parsed with Double.valueOf.
     */
    @SerializedName("cart_amount")
    private String cartAmount;
    /**
     * Promotion line shown above the cart bar.
     */
    private String activity;

    /**
     * Returns the held list itself, so changes made through it also change what is later written
     * back.
     */
    public List<Cart> getCartList() {
        return cartList;
    }

    public void setCartList(List<Cart> cartList) {
        this.cartList = cartList;
    }

    public String getCartAmount() {
        return cartAmount;
    }

    public void setCartAmount(String cartAmount) {
        this.cartAmount = cartAmount;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * One cart row. Its int fields become 0 when their key is missing, so a row read without
     * number would be sent back with 0 and removed.
     */
    public static class Cart {
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("sku_id")
        private int skuId;
        private int number;
        /**
         * Numeric text, parsed with Double.valueOf.
         */
        private String price;
        /**
         * 0 = no purchase limit.
         */
        private int limit;
        /**
         * goodsName, skuValue and file are also written back whenever they are not null, so a copy
         * sent to the server carries them unless they are cleared.
         */
        @SerializedName("goods_name")
        private String goodsName;
        /**
         * "0" when the goods has no spec.
         */
        @SerializedName("sku_value")
        private String skuValue;
        private String file;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSkuValue() {
            return skuValue;
        }

        public void setSkuValue(String skuValue) {
            this.skuValue = skuValue;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
