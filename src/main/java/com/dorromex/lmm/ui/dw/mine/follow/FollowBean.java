/*
 * Data holder for one page of followed shops. Each CollectListBean row carries the follow record's
 * id, the shop's id, name, logo and tag name, and that shop's coupons. Each coupon in CouponList
 * has a name and an int type, and that type picks how its tag is drawn.
 */
package com.dorromex.lmm.ui.dw.mine.follow;

import java.util.List;

/**
 * One page of the shops the user follows.
 */
public class FollowBean {
    /**
     * Has no initializer, so it is null until the reply sets it. An absent list and an empty list
     * are both possible.
     */
    private List<CollectListBean> collect_list;

    public List<CollectListBean> getCollect_list() {
        return collect_list;
    }

    public void setCollect_list(List<CollectListBean> collect_list) {
        this.collect_list = collect_list;
    }

    /**
     * One followed shop. id and shop_id are separate values from the reply: id belongs to the
     * follow record, and shop_id belongs to the shop it points at. Keep them apart when passing
     * ids on.
     */
    public static class CollectListBean {
        /**
         * Collect record id.
         */
        private int id;
        private int shop_id;
        private String shop_name;
        private String logo;
        private String tag_name;
        /**
         * The shop's coupons, possibly empty or null if the reply left them out. Each coupon
         * carries a display name and a numeric type.
         */
        private List<CouponList> coupon_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public List<CouponList> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<CouponList> coupon_list) {
            this.coupon_list = coupon_list;
        }

        public static class CouponList {
            private String name;
            /**
             * 3 draws the purple tag.
             */
            private int type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
