/*
 * Gson model of one normal order's detail: order figures and state, the shop, and the goods lines,
 * each under its own snake-case key. Money values arrive as text and stay that way. The buttons
 * reuse OrderBean.Order.Button, so the same action codes apply here as in the order list. Any
 * missing object or list reads as null.
 */
package com.dorromex.lmm.ui.dw.order.detail;

import com.dorromex.lmm.ui.dw.order.OrderBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Detail of a normal order: order figures, shop and goods lines.
 */
public class OrderDetailBean {
    /**
     * Holds status, amounts, delivery and actions. It is null when order_info is missing, so check
     * it before reading nested fields.
     */
    @SerializedName("order_info")
    private OrderInfo orderInfo;
    /**
     * Read from shop_info and null when that key is absent.
     */
    @SerializedName("shop_info")
    private ShopInfo shopInfo;
    /**
     * One entry per goods line; null when the key is missing.
     */
    @SerializedName("goods_list")
    private List<Goods> goodsList;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Amounts are text; the minus/discount ones are compared with "0" and never null.
     */
    public static class OrderInfo {
        /**
         * Plain int read from the key id, so no annotation is needed.
         */
        private int id;
        @SerializedName("order_code")
        private String orderCode;
        @SerializedName("status_name")
        private String statusName;
        @SerializedName("order_tips")
        private String orderTips;
        /**
         * full_minus and first_minus are two separate discount amounts, each under its own key.
         */
        @SerializedName("full_minus")
        private String fullMinus;
        @SerializedName("first_minus")
        private String firstMinus;
        /**
         * Reservation discount.
         */
        private String youhui;
        /**
         * Read from the key rate and kept as text; no unit is stated here.
         */
        private String rate;
        /**
         * Wallet amount used.
         */
        @SerializedName("user_score")
        private String userScore;
        /**
         * The amount to pay, as text; nothing here checks it against the discounts above.
         */
        @SerializedName("pay_amount")
        private String payAmount;
        /**
         * The delivery contact fields are read under their own names.
         */
        private String consignee;
        private String mobile;
        private String address;
        /**
         * shipping_method and pay_method are both kept as the server's text.
         */
        @SerializedName("shipping_method")
        private String shippingMethod;
        @SerializedName("pay_method")
        private String payMethod;
        /**
         * Creation time as text, read from created_at.
         */
        @SerializedName("created_at")
        private String createdAt;
        /**
         * Payment deadline, epoch seconds (0 = none).
         */
        private long deadline;
        /**
         * Same Button type as the list rows; null when the key is missing.
         */
        @SerializedName("button_list")
        private List<OrderBean.Order.Button> buttonList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getOrderTips() {
            return orderTips;
        }

        public void setOrderTips(String orderTips) {
            this.orderTips = orderTips;
        }

        public String getFullMinus() {
            return fullMinus;
        }

        public void setFullMinus(String fullMinus) {
            this.fullMinus = fullMinus;
        }

        public String getFirstMinus() {
            return firstMinus;
        }

        public void setFirstMinus(String firstMinus) {
            this.firstMinus = firstMinus;
        }

        public String getYouhui() {
            return youhui;
        }

        public void setYouhui(String youhui) {
            this.youhui = youhui;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getUserScore() {
            return userScore;
        }

        public void setUserScore(String userScore) {
            this.userScore = userScore;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShippingMethod() {
            return shippingMethod;
        }

        public void setShippingMethod(String shippingMethod) {
            this.shippingMethod = shippingMethod;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * A value of 0 means none, so test for 0 before subtracting the current time in seconds.
         * For example, a deadline of 1000 at a current time of 940 leaves 60 seconds.
         */
        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public List<OrderBean.Order.Button> getButtonList() {
            return buttonList;
        }

        public void setButtonList(List<OrderBean.Order.Button> buttonList) {
            this.buttonList = buttonList;
        }
    }

    /**
     * Shop block of the detail. The number comes from shop_mobile here, while list rows use
     * shop_phone.
     */
    public static class ShopInfo {
        @SerializedName("shop_id")
        private int shopId;
        @SerializedName("shop_name")
        private String shopName;
        /**
         * A missing key leaves this null, as with every text field in these beans.
         */
        @SerializedName("shop_mobile")
        private String shopMobile;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopMobile() {
            return shopMobile;
        }

        public void setShopMobile(String shopMobile) {
            this.shopMobile = shopMobile;
        }
    }

    /**
     * One goods line: id, name, spec, image, price and count.
     */
    public static class Goods {
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("goods_name")
        private String goodsName;
        /**
         * "0" when the goods has no spec.
         */
        @SerializedName("sku_value")
        private String skuValue;
        /**
         * Read from the key file, the same name the list row uses.
         */
        private String file;
        /**
         * Price is text while number is an int, so any line total needs the price parsed first.
         * For example, "12.50" with number 2 gives 25.00.
         */
        private String price;
        /**
         * Reads 0 when the key is missing.
         */
        private int number;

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

        /**
         * Compare with "0" before showing a spec label, since that value marks a goods line with
         * no spec.
         */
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
    }
}
