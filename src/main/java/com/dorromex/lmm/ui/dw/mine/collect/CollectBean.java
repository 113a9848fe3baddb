/*
 * Gson model of the collected-goods reply. The field names are the JSON keys themselves, so
 * renaming a field would break parsing. Each list is null when its key is missing from the reply.
 */
package com.dorromex.lmm.ui.dw.mine.collect;

import java.util.List;

/**
 * Collected goods: the user's collect categories (first page) and one page of collected goods.
 */
public class CollectBean {
    /**
     * A page without categories leaves this null, not empty.
     */
    private List<CateListBean> cate_list;
    private List<CollectListBean> collect_list;

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<CateListBean> cate_list) {
        this.cate_list = cate_list;
    }

    public List<CollectListBean> getCollect_list() {
        return collect_list;
    }

    public void setCollect_list(List<CollectListBean> collect_list) {
        this.collect_list = collect_list;
    }

    /**
     * A collect category. Only id and name come from the server.
     */
    public static class CateListBean {
        private int id;
        private String name;
        /**
         * Client-side selection flag.
         */
        private boolean isSelect;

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

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    public static class CollectListBean {
        /**
         * Collect record id.
         */
        private int id;
        /**
         * Goods id, as distinct from id, which names the collect record.
         */
        private int goods_id;
        private int shop_id;
        private String thumb;
        private String goods_name;
        private String remark;
        /**
         * The price is kept as text, as the server sends it.
         */
        private String price;
        private String shop_name;
        /**
         * 1 price went up, -1 went down, other values unchanged.
         */
        private int price_variation;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getPrice_variation() {
            return price_variation;
        }

        public void setPrice_variation(int price_variation) {
            this.price_variation = price_variation;
        }
    }
}
