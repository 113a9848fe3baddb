/*
 * Bundles store details, built in one of three ways: from a full StoreInfoBean with a gid, from a
 * ShopInfo alone, or from just a shop id. Each constructor fills only some fields. Getters return
 * whatever was set and leave the rest null, or 0 for gid.
 */
package com.dorromex.lmm.ui.dw.home.store;

import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;

import java.util.ArrayList;

public class StoreInfoEvent {
    private StoreInfoBean info;
    private int gid;
    private String shopId;
    private StoreInfoBean.ShopInfo shopInfo;
    private ArrayList<String> shopImageList;
    private ArrayList<String> blicenseImgList;
    private ArrayList<String> hlicenseImgList;
    /**
     * The image lists come from info.getImages(), not from the shop info, and shopId stays null.
     * Both info and its images must be non-null, or this throws.
     */
    public StoreInfoEvent(StoreInfoBean info,int gid) {
        this.info = info;
        this.shopInfo=info.getShopInfo();
        this.gid=gid;
        StoreInfoBean.Images images=info.getImages();
        shopImageList=images.getShopImageList();
        blicenseImgList=images.getBlicenseImgList();
        hlicenseImgList=images.getHlicenseImgList();
    }

    /**
     * Here the image lists come from the ShopInfo itself, while info stays null and gid stays 0.
     */
    public StoreInfoEvent(StoreInfoBean.ShopInfo shopInfo) {
        this.shopId=shopInfo.getShopId();
        this.shopInfo = shopInfo;
        StoreInfoBean.Images images=shopInfo.getImages();
        shopImageList=images.getShopImageList();
        blicenseImgList=images.getBlicenseImgList();
        hlicenseImgList=images.getHlicenseImgList();
    }

    /**
     * Only the id is set, so every list getter and getShopInfo return null.
     */
    public StoreInfoEvent(String shopId) {
        this.shopId=shopId;
    }

    public StoreInfoBean getInfo() {
        return info;
    }

    public int getGid() {
        return gid;
    }

    public String getShopId() {
        return shopId;
    }

    public StoreInfoBean.ShopInfo getShopInfo() {
        return shopInfo;
    }

    public ArrayList<String> getShopImageList() {
        return shopImageList;
    }

    public ArrayList<String> getBlicenseImgList() {
        return blicenseImgList;
    }

    public ArrayList<String> getHlicenseImgList() {
        return hlicenseImgList;
    }
}
