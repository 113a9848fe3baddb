/*
 * Holds the home page data that Gson reads from one response: a banner list, category cells,
 * activity entries and a single share advert. @SerializedName ties the camelCase fields to the
 * JSON's snake_case keys, while the nested classes use the JSON key names directly as field names.
 * Each banner's object field says how to read its object_value, and each activity entry's type
 * says which kind of activity it is.
 */
package com.dorromex.lmm.ui.dw.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home page content: banners, category shortcuts, activity entries and the share advert.
 */
public class HomeBean {
    /**
     * The annotation value, not the field name, must match the JSON key, so the field can be
     * renamed without breaking parsing.
     */
    @SerializedName("banner_list")
    private List<Banner> bannerList;
    @SerializedName("cate_list")
    private List<Cate> cateList;
    /**
     * Iterated without a null check, so the server always sends a list.
     */
    @SerializedName("act_list")
    private List<Exercise> actList;
    /**
     * A single object, not a list; null when the response has no share_adv key.
     */
    @SerializedName("share_adv")
    private ShareAdv shareAdv;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Cate> getCateList() {
        return cateList;
    }

    public void setCateList(List<Cate> cateList) {
        this.cateList = cateList;
    }

    public List<Exercise> getActList() {
        return actList;
    }

    public void setActList(List<Exercise> actList) {
        this.actList = actList;
    }

    public ShareAdv getShareAdv() {
        return shareAdv;
    }

    public void setShareAdv(ShareAdv shareAdv) {
        this.shareAdv = shareAdv;
    }

    /**
     * A banner pairs an image file with an action: object picks the kind of action and
     * object_value supplies its argument.
     */
    public static class Banner {
        private String file;
        /**
         * "shop", "goods", "url" or "page".
         */
        private String object;
        /**
         * Shop id, URL, or the class name of the screen to open.
         */
        private String object_value;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public String getObject_value() {
            return object_value;
        }

        public void setObject_value(String object_value) {
            this.object_value = object_value;
        }
    }

    /**
     * One category shortcut cell, with its id and name from the JSON and its image in file.
     */
    public static class Cate {
        private int id;
        private String name;
        private String file;
        /**
         * True puts the fixed invite entry in this cell; false unless the JSON sets it.
         */
        private boolean isLastOne;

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

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public boolean isLastOne() {
            return isLastOne;
        }

        /**
         * Lets the client mark a cell after parsing, so one list can mix server cells with a cell
         * marked locally.
         */
        public void setLastOne(boolean lastOne) {
            isLastOne = lastOne;
        }
    }

    /**
     * One activity entry: type "assemble", "seckill", "discount" or "fullminus".
     */
    public static class Exercise {
        /**
         * Kept as a plain string, so an unknown type arrives unchanged and needs a default branch
         * wherever code switches on it.
         */
        private String type;
        private String file;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }

    /**
     * Share content set by the server; type 1 replaces the shop's own share content.
     */
    public static class ShareAdv {
        /**
         * Defaults to 0 when the key is absent, so a missing type never counts as 1.
         */
        private int type;
        /**
         * Mapped to the same object_value key that Banner uses, but under a camelCase field name
         * here.
         */
        @SerializedName("object_value")
        private String objectValue;
        private String title;
        private String remark;
        private String file;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getObjectValue() {
            return objectValue;
        }

        public void setObjectValue(String objectValue) {
            this.objectValue = objectValue;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
