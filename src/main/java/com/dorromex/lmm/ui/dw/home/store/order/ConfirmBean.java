/*
 * Gson model of the checkout reply for a cart or an activity purchase. It reuses CartBean.Cart for
 * the rows, StoreInfoBean.ShopInfo for the shop and AddressBean.Address for the address, so the
 * nested JSON must fit those classes' mappings. Pay and minus amounts come in plain and _reserve
 * pairs, and reserveStatus decides whether the reserve side is offered. Missing keys leave null or
 * 0.
 */
package com.dorromex.lmm.ui.dw.home.store.order;

import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.ui.dw.mine.address.AddressBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Checkout data of a cart or of an activity purchase. Amounts are numeric text.
 */
public class ConfirmBean {
    /**
     * Text, so it must be parsed before any sum, for example with Double.valueOf, which throws
     * NullPointerException when the key was not sent.
     */
    @SerializedName("pay_amount")
    private String payAmount;
    /**
     * Counterpart of payAmount for the reservation option; a reply without reserve_status leaves
     * reserveStatus at 0 and so hides this option.
     */
    @SerializedName("pay_amount_reserve")
    private String payAmountReserve;
    /**
     * Wallet balance that can be used.
     */
    @SerializedName("user_score")
    private String userScore;
    /**
     * totalMinus pairs with totalMinusReserve in the same way as the pay amounts.
     */
    @SerializedName("total_minus")
    private String totalMinus;
    @SerializedName("total_minus_reserve")
    private String totalMinusReserve;
    @SerializedName("reserve_minus")
    private String reserveMinus;
    /**
     * 0 hides the reservation option.
     */
    @SerializedName("reserve_status")
    private int reserveStatus;
    @SerializedName("pre_day")
    private String preDay;
    @SerializedName("reserve_rate")
    private String reserveRate;
    /**
     * fullMinus and firstMinus are separate amounts as text; nothing here adds them into
     * totalMinus or checks them against it.
     */
    @SerializedName("full_minus")
    private String fullMinus;
    @SerializedName("first_minus")
    private String firstMinus;
    /**
     * Also numeric text, held apart from payAmount; compare the two only after parsing both.
     */
    @SerializedName("total_amount")
    private String totalAmount;
    /**
     * Each row uses the cart row keys goods_id, sku_id, number, price, limit, goods_name,
     * sku_value and file.
     */
    @SerializedName("cart_list")
    private List<CartBean.Cart> cartList;
    @SerializedName("shop_info")
    private StoreInfoBean.ShopInfo shopInfo;
    /**
     * Null when the user has no default address.
     */
    @SerializedName("default_address")
    private AddressBean.Address defaultAddress;
    /**
     * dateRange and timeRange are plain strings in the reply's order; null when their keys are
     * missing.
     */
    @SerializedName("date_range")
    private List<String> dateRange;
    @SerializedName("time_range")
    private List<String> timeRange;
    /**
     * Only in the activity checkout.
     */
    @SerializedName("activity_info")
    private ActivityInfo activityInfo;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayAmountReserve() {
        return payAmountReserve;
    }

    public void setPayAmountReserve(String payAmountReserve) {
        this.payAmountReserve = payAmountReserve;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public String getTotalMinus() {
        return totalMinus;
    }

    public void setTotalMinus(String totalMinus) {
        this.totalMinus = totalMinus;
    }

    public String getTotalMinusReserve() {
        return totalMinusReserve;
    }

    public void setTotalMinusReserve(String totalMinusReserve) {
        this.totalMinusReserve = totalMinusReserve;
    }

    public String getReserveMinus() {
        return reserveMinus;
    }

    public void setReserveMinus(String reserveMinus) {
        this.reserveMinus = reserveMinus;
    }

    public int getReserveStatus() {
        return reserveStatus;
    }

    public void setReserveStatus(int reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    public String getPreDay() {
        return preDay;
    }

    public void setPreDay(String preDay) {
        this.preDay = preDay;
    }

    public String getReserveRate() {
        return reserveRate;
    }

    public void setReserveRate(String reserveRate) {
        this.reserveRate = reserveRate;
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

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<CartBean.Cart> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartBean.Cart> cartList) {
        this.cartList = cartList;
    }

    public StoreInfoBean.ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(StoreInfoBean.ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public AddressBean.Address getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(AddressBean.Address defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public List<String> getDateRange() {
        return dateRange;
    }

    public void setDateRange(List<String> dateRange) {
        this.dateRange = dateRange;
    }

    public List<String> getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(List<String> timeRange) {
        this.timeRange = timeRange;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public static class ActivityInfo {
        private int shop_id;
        private String file;
        private String name;
        private String price;
        private int count;

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
