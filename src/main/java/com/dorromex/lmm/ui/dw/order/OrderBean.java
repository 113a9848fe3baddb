/*
 * Gson model of one page of orders, used for both normal and group-buy rows. Each row has both
 * sets of fields, and only those of the kind the server sent are filled; the rest stay null or
 * zero. Rows implement MultiItemEntity, so a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library picks a layout from getItemType, which returns itemType as
 * parsed. Actions come as a list of code and label pairs on each row.
 */
package com.dorromex.lmm.ui.dw.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of orders: normal orders (order list) or group-buy orders (my groups).
 */
public class OrderBean {
    /**
     * Read from the key list; null when the key is absent.
     */
    private List<Order> list;

    public List<Order> getList() {
        return list;
    }

    public void setList(List<Order> list) {
        this.list = list;
    }

    /**
     * One order row. The camel-case members describe a normal order, the snake-case ones a
     * group-buy order.
     */
    public static class Order implements MultiItemEntity {
        /**
         * Row kind, sent by the server: 0 normal order, 1 group-buy order.
         */
        private int itemType;
        /**
         * Group (assemble) id of a group-buy row.
         */
        private int id;
        /**
         * A missing key leaves int fields at 0, so 0 here cannot be told apart from an absent
         * order id.
         */
        @SerializedName("order_id")
        private int orderId;
        @SerializedName("order_code")
        private String orderCode;
        @SerializedName("shop_id")
        private int shopId;
        @SerializedName("shop_name")
        private String shopName;
        @SerializedName("shop_logo")
        private String shopLogo;
        @SerializedName("shop_phone")
        private String shopPhone;
        @SerializedName("order_title")
        private String orderTitle;
        /**
         * Has no annotation and is read from the key time, like file and name below.
         */
        private String time;
        @SerializedName("order_tips")
        private String orderTips;
        @SerializedName("about_goods")
        private String aboutGoods;
        @SerializedName("goods_mount")
        private String goodsMount;
        /**
         * Payment deadline, epoch seconds (0 = none).
         */
        private long deadline;
        /**
         * Null when the row has no button_list key; the order follows the JSON array.
         */
        @SerializedName("button_list")
        private List<Button> buttonList;
        private String file;
        private String name;
        /**
         * From here on the snake-case fields are read under their exact names, since Gson matches
         * the field name when there is no SerializedName.
         */
        private int activity_id;
        /**
         * 0 ongoing, 1 succeeded, other values failed.
         */
        private int assemble_status;
        /**
         * Display text sent with assemble_status; nothing here keeps the two in step.
         */
        private String assemble_status_text;
        private String created_at;
        private String goods_name;
        /**
         * price and pay_amount are text, so any arithmetic needs the caller to parse them first.
         */
        private String price;
        private String pay_amount;
        /**
         * Text here, unlike the int number in OrderDetailBean.Goods and OrderGroupDetailBean.
         */
        private String number;

        /**
         * Group-buy rows identify themselves by this id, and normal rows by getOrderId.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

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

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }

        public String getOrderTitle() {
            return orderTitle;
        }

        public void setOrderTitle(String orderTitle) {
            this.orderTitle = orderTitle;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOrderTips() {
            return orderTips;
        }

        public void setOrderTips(String orderTips) {
            this.orderTips = orderTips;
        }

        public String getAboutGoods() {
            return aboutGoods;
        }

        public void setAboutGoods(String aboutGoods) {
            this.aboutGoods = aboutGoods;
        }

        public String getGoodsMount() {
            return goodsMount;
        }

        public void setGoodsMount(String goodsMount) {
            this.goodsMount = goodsMount;
        }

        /**
         * A value of 0 means no deadline, so check for 0 before computing time left. For example,
         * a deadline of 1000 with a current time of 940 seconds leaves 60 seconds.
         */
        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public List<Button> getButtonList() {
            return buttonList;
        }

        public void setButtonList(List<Button> buttonList) {
            this.buttonList = buttonList;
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

        /**
         * Accessors of the snake-case fields keep the underscores in their names.
         */
        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public int getAssemble_status() {
            return assemble_status;
        }

        public void setAssemble_status(int assemble_status) {
            this.assemble_status = assemble_status;
        }

        public String getAssemble_status_text() {
            return assemble_status_text;
        }

        public void setAssemble_status_text(String assemble_status_text) {
            this.assemble_status_text = assemble_status_text;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * The multi-type adapter calls this to choose a row layout. There is no setter and no
         * other code writes itemType, so it always returns the parsed value, or 0 if the key was
         * missing.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * An action offered on the order: code 1001 pay, 1002 cancel, 1003 reorder, 1004 refund,
         * 1005 refund progress, 1006 urge, 1007 comment, 1008 confirm receipt, 1009 call the shop,
         * 1010 cancel with a reason.
         */
        public static class Button {
            /**
             * Reads 0 when the key is missing, which matches none of the listed codes.
             */
            private int code;
            /**
             * Label for the action, kept as sent.
             */
            private String name;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
