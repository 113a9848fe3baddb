/*
 * Gson model of an activity page, filled directly because the field names equal the snake_case
 * JSON keys. goods_info describes the goods and the activity window, shop_info reuses the shop
 * page's ShopInfo type, and assemble lists the open groups. The two kinds of time differ.
 * GoodsInfo stores start and end as epoch-second longs, while AssembleBean.end_time is date-time
 * text. Each needs its own conversion before it can be compared with the clock.
 */
package com.dorromex.lmm.ui.dw.home.activity;

import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;

import java.util.List;

/**
 * Detail of a group-buy or flash-sale activity: the goods, its shop and the groups waiting for
 * members.
 */
public class ActivityDetailBean {
    /**
     * Null when the reply has no goods_info; every goods and activity field is read through it.
     */
    private GoodsInfo goods_info;
    /**
     * Same shape as the shop page's shop_info, images included.
     */
    private StoreInfoBean.ShopInfo shop_info;
    /**
     * Open groups; an empty list when there are none.
     */
    private List<AssembleBean> assemble;

    public GoodsInfo getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfo goods_info) {
        this.goods_info = goods_info;
    }

    public StoreInfoBean.ShopInfo getShop_info() {
        return shop_info;
    }

    public void setShop_info(StoreInfoBean.ShopInfo shop_info) {
        this.shop_info = shop_info;
    }

    public List<AssembleBean> getAssemble() {
        return assemble;
    }

    public void setAssemble(List<AssembleBean> assemble) {
        this.assemble = assemble;
    }

    /**
     * Mixes the activity's own fields (id, name and the time window) with those of the goods it
     * sells (goods_id, goods_name, goods_content).
     */
    public static class GoodsInfo {
        /**
         * Activity id.
         */
        private int id;
        private String name;
        private String goods_content;
        /**
         * Image addresses; null when the key is absent.
         */
        private List<String> img;
        /**
         * shop_id and goods_id identify the shop and the goods, separately from the activity id
         * above.
         */
        private int shop_id;
        private int goods_id;
        private String goods_name;
        /**
         * Prices are text; parse them before any arithmetic.
         */
        private String price;
        private String original_price;
        private int stock;
        /**
         * Quantity already sold.
         */
        private int num;
        /**
         * 0 when the key is missing, as with every int field in this class.
         */
        private int minimum_purchase;
        /**
         * Text, unlike the int counts around it, so compare it as a number only after parsing.
         */
        private String participate_num;
        /**
         * Epoch seconds.
         */
        private long start_time;
        /**
         * Epoch seconds.
         */
        private long end_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(String goods_content) {
            this.goods_content = goods_content;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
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

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getMinimum_purchase() {
            return minimum_purchase;
        }

        public void setMinimum_purchase(int minimum_purchase) {
            this.minimum_purchase = minimum_purchase;
        }

        public String getParticipate_num() {
            return participate_num;
        }

        public void setParticipate_num(String participate_num) {
            this.participate_num = participate_num;
        }

        /**
         * Seconds, so multiply by 1000 before comparing with System.currentTimeMillis() or
         * building a Date; for example, 1 second becomes 1000 ms.
         */
        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        /**
         * Same unit as getStart_time: seconds, not milliseconds.
         */
        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * A group that has been opened and is waiting for members.
     */
    public static class AssembleBean {
        /**
         * Group id, separate from the activity id in GoodsInfo.
         */
        private int id;
        /**
         * Together with max_member, gives the places still free; for example, current_num 2 and
         * max_member 5 leave 5 - 2 = 3.
         */
        private int current_num;
        private int max_member;
        private String head_img;
        private String eatery_name;
        /**
         * Date-time text, yyyy-MM-dd HH:mm:ss.
         */
        private String end_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCurrent_num() {
            return current_num;
        }

        public void setCurrent_num(int current_num) {
            this.current_num = current_num;
        }

        public int getMax_member() {
            return max_member;
        }

        public void setMax_member(int max_member) {
            this.max_member = max_member;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getEatery_name() {
            return eatery_name;
        }

        public void setEatery_name(String eatery_name) {
            this.eatery_name = eatery_name;
        }

        /**
         * Plain text, so parse it with the pattern yyyy-MM-dd HH:mm:ss, for example through
         * SimpleDateFormat, before comparing it with the current time.
         */
        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
