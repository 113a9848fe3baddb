/*
 * Gson maps the after-sale response into this holder: the offered reason texts and the order's
 * goods lines. Each Good carries both server fields and two client-only fields, mark and isSelect.
 * The screen fills those in as the user picks goods and quantities. Goods lines with their
 * quantities are later copied into SubmitGoodsBean for the request. RefundProcessBean reuses the
 * same Good type to show a refund's progress.
 */
package com.dorromex.lmm.ui.dw.order.refund;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What an after-sale request can offer: the reasons and the goods of the order.
 */
public class ServiceInfoBean {
    /**
     * Gson fills this from the "reason_list" key, and the Java name differs from it. A response
     * without the key leaves the list null, not empty.
     */
    @SerializedName("reason_list")
    private List<String> reasonList;
    @SerializedName("good_list")
    private List<Good> goodList;

    public List<String> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<String> reasonList) {
        this.reasonList = reasonList;
    }

    public List<Good> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<Good> goodList) {
        this.goodList = goodList;
    }

    public static class Good {
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("sku_id")
        private int skuId;
        @SerializedName("goods_name")
        private String goodsName;
        /**
         * "0" when the goods has no spec.
         */
        @SerializedName("sku_value")
        private String skuValue;
        private String file;
        /**
         * Numeric text.
         */
        private String price;
        /**
         * Quantity ordered.
         */
        private int number;
        /**
         * Client-side: quantity chosen for the refund.
         */
        private int mark;
        /**
         * Client-side selection flag.
         */
        private boolean isSelect;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
