/*
 * Gson model of one group-buy order. It holds the group itself (end time, member counts and joined
 * members) plus the order, goods and delivery fields. No field is annotated, so every one is read
 * under its exact snake-case name. Counts are ints, while money and times are text.
 */
package com.dorromex.lmm.ui.dw.order.detail;

import java.util.List;

/**
 * Detail of a group-buy order and of its group.
 */
public class OrderGroupDetailBean {
    /**
     * Null when the reply has no assemble object, so guard it before reading members or counts.
     */
    private AssembleBean assemble;
    /**
     * 0 ongoing, 1 succeeded, other values failed.
     */
    private int assemble_status;
    /**
     * Label sent with assemble_status; nothing here keeps the two in step.
     */
    private String assemble_status_text;
    /**
     * A further status text, kept as sent.
     */
    private String assemble_status_detail;
    /**
     * The order code is read from order_sn, unlike order_code in OrderDetailBean.
     */
    private String order_sn;
    private String name;
    private String file;
    /**
     * Id of the activity the group belongs to; it reads 0 when absent.
     */
    private int activity_id;
    private String shop_name;
    private String goods_name;
    /**
     * price and pay_amount are text, so any arithmetic needs the caller to parse them.
     */
    private String price;
    /**
     * An int count, unlike the text number on list rows in OrderBean.
     */
    private int number;
    private String pay_amount;
    /**
     * Kept as text and not parsed here.
     */
    private String require_time;
    private String consignee;
    private String mobile;
    private String address;
    private String created_at;
    /**
     * Free text; null when the key is absent.
     */
    private String remark;

    public AssembleBean getAssemble() {
        return assemble;
    }

    public void setAssemble(AssembleBean assemble) {
        this.assemble = assemble;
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

    public String getAssemble_status_detail() {
        return assemble_status_detail;
    }

    public void setAssemble_status_detail(String assemble_status_detail) {
        this.assemble_status_detail = assemble_status_detail;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getRequire_time() {
        return require_time;
    }

    public void setRequire_time(String require_time) {
        this.require_time = require_time;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public static class AssembleBean {
        /**
         * Date-time text, yyyy-MM-dd HH:mm:ss.
         */
        private String end_time;
        /**
         * need_member and max_member are int counts, and both read 0 when their keys are missing.
         */
        private int need_member;
        private int max_member;
        /**
         * The client pads it with empty members, so it must be a mutable list.
         */
        private List<AssembleMemberBean> assemble_member;

        /**
         * To read this as a time, parse it with the yyyy-MM-dd HH:mm:ss pattern noted on the
         * field; SimpleDateFormat.parse throws a ParseException for any other shape.
         */
        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getNeed_member() {
            return need_member;
        }

        public void setNeed_member(int need_member) {
            this.need_member = need_member;
        }

        public int getMax_member() {
            return max_member;
        }

        public void setMax_member(int max_member) {
            this.max_member = max_member;
        }

        /**
         * Returns the list Gson built, not a copy, so padding it through this reference changes
         * the bean itself.
         */
        public List<AssembleMemberBean> getAssemble_member() {
            return assemble_member;
        }

        /**
         * Replacing the list also replaces what later calls to getAssemble_member return.
         */
        public void setAssemble_member(List<AssembleMemberBean> assemble_member) {
            this.assemble_member = assemble_member;
        }

        /**
         * One joined member; only the avatar image is kept.
         */
        public static class AssembleMemberBean {
            /**
             * Read from header_image, and null on a member created with no data, such as a padding
             * entry.
             */
            private String header_image;

            public String getHeader_image() {
                return header_image;
            }

            public void setHeader_image(String header_image) {
                this.header_image = header_image;
            }
        }
    }
}
