/*
 * Gson model of a store-info response. The top level holds the current goods and category strings,
 * a district flag, the shop details, image lists and a rating summary. @SerializedName maps
 * snake_case JSON keys. Fields without the annotation are read under their own Java names, such as
 * notInDistrict, images, addr, lng and lat. Nested types are static, so Gson can build them
 * without an outer instance. Primitive fields whose key is absent keep their default of zero, and
 * object fields stay null unless a constructor fills them.
 */
package com.dorromex.lmm.ui.dw.home.store.bean;

import com.google.gson.annotations.SerializedName;
import com.dorromex.lmm.ui.dw.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoBean {
    /**
     * Declared as String, so Gson also takes a JSON number under this key and delivers it as text.
     */
    @SerializedName("now_goods")
    private String nowGoods;

    @SerializedName("now_cate")
    private String nowCate;

    /**
     * Read from the camel-case key notInDistrict. An absent key leaves 0.
     */
    private int notInDistrict;
    @SerializedName("shop_info")
    private ShopInfo shopInfo;
    /**
     * Top-level image lists, read from the key images. They are separate from the Images object
     * inside ShopInfo, and this field is null when the key is absent.
     */
    private Images images;
    @SerializedName("comment_info")
    private CommentInfo commentInfo;

    public String getNowGoods() {
        return nowGoods;
    }

    public void setNowGoods(String nowGoods) {
        this.nowGoods = nowGoods;
    }

    public String getNowCate() {
        return nowCate;
    }

    public void setNowCate(String nowCate) {
        this.nowCate = nowCate;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public int getNotInDistrict() {
        return notInDistrict;
    }

    public void setNotInDistrict(int notInDistrict) {
        this.notInDistrict = notInDistrict;
    }

    /**
     * Shop details under shop_info. Mixed key styles are used: annotated fields take snake_case
     * names, while addr, lng, lat, notice, content, comment, status and activityId use the field
     * names as they stand.
     */
    public static class ShopInfo {
        @SerializedName("shop_id")
        private String shopId;
        @SerializedName("shop_name")
        private String shopName;

        private String peisong;

        private String file;
        @SerializedName("month_sales")
        private int monthSales;
        @SerializedName("order_phone")
        private String orderPhone;
        @SerializedName("office_phone")
        private String officePhone;
        private String addr;
        /**
         * Coordinates as doubles. A missing key leaves 0.0, which callers cannot tell apart from a
         * real zero coordinate.
         */
        private double lng;
        private double lat;
        private String notice;
        @SerializedName("collect_id")
        private int collectId;
        @SerializedName("send_range")
        private double sendRange;
        @SerializedName("send_min")
        private String sendMin;
        @SerializedName("tag_id")
        private int tagId;
        @SerializedName("tag_name")
        private String tagName;


        private String content;
        /**
         * A float read from the key comment. It is unrelated to the top-level CommentInfo object.
         */
        private float comment;
        @SerializedName("cate_name")
        private String cateName;
        private int status;
        /**
         * Read from the camel-case key activityId. An absent key gives 0.
         */
        private int activityId;
        /**
         * The shop's own image lists. This field has no initialiser, so it is null unless the JSON
         * contains an images object inside shop_info.
         */
        private Images images;
        @SerializedName("business_time")
        private String businessTime;
        @SerializedName("cod_status")
        private int codStatus;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Images getImages() {
            return images;
        }

        public void setImages(Images images) {
            this.images = images;
        }

        public int getCodStatus() {
            return codStatus;
        }

        public void setCodStatus(int codStatus) {
            this.codStatus = codStatus;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        @SerializedName("coupon_list")
        private List<Coupon> couponList;

        public List<Coupon> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<Coupon> couponList) {
            this.couponList = couponList;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getOrderPhone() {
            return orderPhone;
        }

        public void setOrderPhone(String orderPhone) {
            this.orderPhone = orderPhone;
        }

        public String getOfficePhone() {
            return officePhone;
        }

        public void setOfficePhone(String officePhone) {
            this.officePhone = officePhone;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public int getCollectId() {
            return collectId;
        }

        public void setCollectId(int collectId) {
            this.collectId = collectId;
        }

        public double getSendRange() {
            return sendRange;
        }

        public void setSendRange(double sendRange) {
            this.sendRange = sendRange;
        }

        public String getSendMin() {
            return sendMin;
        }

        public void setSendMin(String sendMin) {
            this.sendMin = sendMin;
        }

        public int getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(int monthSales) {
            this.monthSales = monthSales;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public float getComment() {
            return comment;
        }

        public void setComment(float comment) {
            this.comment = comment;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Groups three lists of image strings, keyed shop_img, blicense_img and hlicense_img.
     */
    public static class Images {
        @SerializedName("shop_img")
        private ArrayList<String> shopImageList;
        @SerializedName("blicense_img")
        private ArrayList<String> blicenseImgList;
        @SerializedName("hlicense_img")
        private ArrayList<String> hlicenseImgList;

        /**
         * Gson creates Images with this no-argument constructor, so a key missing from the JSON
         * leaves an empty list instead of null.
         */
        public Images() {
            this.shopImageList = new ArrayList<>();
            this.blicenseImgList = new ArrayList<>();
            this.hlicenseImgList = new ArrayList<>();
        }

        public ArrayList<String> getShopImageList() {
            return shopImageList;
        }

        /**
         * Replaces the whole list rather than copying into it, so a later null argument removes
         * the empty default.
         */
        public void setShopImageList(ArrayList<String> shopImageList) {
            this.shopImageList = shopImageList;
        }

        public ArrayList<String> getBlicenseImgList() {
            return blicenseImgList;
        }

        public void setBlicenseImgList(ArrayList<String> blicenseImgList) {
            this.blicenseImgList = blicenseImgList;
        }

        public ArrayList<String> getHlicenseImgList() {
            return hlicenseImgList;
        }

        public void setHlicenseImgList(ArrayList<String> hlicenseImgList) {
            this.hlicenseImgList = hlicenseImgList;
        }
    }

    /**
     * Rating summary in which the count is an int and the scores are floats. An omitted key reads
     * as 0 or 0.0.
     */
    public static class CommentInfo {
        /**
         * quality_score : 25.0
         * send_score : 38.0
         * count : 3
         * score : 48.0
         */

        @SerializedName("quality_score")
        private float qualityScore;
        @SerializedName("send_score")
        private float sendScore;
        /**
         * count and score have no annotation and are read under their own names.
         */
        private int count;
        private float score;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getQualityScore() {
            return qualityScore;
        }

        public void setQualityScore(float qualityScore) {
            this.qualityScore = qualityScore;
        }

        public float getSendScore() {
            return sendScore;
        }

        public void setSendScore(float sendScore) {
            this.sendScore = sendScore;
        }
    }
}
