/*
 * Gson model of the user-centre reply. Keys that differ from the Java names are mapped with
 * @SerializedName, and the rest match their field names. Money and credit figures stay as text,
 * exactly as the server sends them.
 */
package com.dorromex.lmm.ui.dw.mine;

import com.dorromex.lmm.ui.dw.mine.level.LevelDetail;
import com.google.gson.annotations.SerializedName;

/**
 * The user centre: profile, wallet and order figures, level and verification state. Also passed
 * between screens as JSON.
 */
public class MineUserBean {
    private String avatar;
    @SerializedName("nick_name")
    private String nickName;
    private String phone;
    /**
     * Restaurant verification: 0 none, 1 verified, 2 under review, 3 rejected.
     */
    @SerializedName("eatery_status")
    private int eateryStatus;
    /**
     * Wallet balance, as text.
     */
    private String score;
    /**
     * Kept as a string, like score, so no arithmetic is done on it here.
     */
    @SerializedName("order_amount")
    private String orderAmount;
    /**
     * The JSON key is service_mobile.
     */
    @SerializedName("service_mobile")
    private String serviceMobile;
    private int personal;
    /**
     * Kept as text, as sent by the server.
     */
    private String credit;
    /**
     * 0 = WeChat not bound.
     */
    @SerializedName("is_wx_bind")
    private int isWxBind;
    /**
     * Nested level object whose type is LevelDetail.UserLevelInfo. It is null when the reply has
     * no level_info.
     */
    @SerializedName("level_info")
    private LevelDetail.UserLevelInfo levelInfo;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getEateryStatus() {
        return eateryStatus;
    }

    public void setEateryStatus(int eateryStatus) {
        this.eateryStatus = eateryStatus;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }

    public void setServiceMobile(String serviceMobile) {
        this.serviceMobile = serviceMobile;
    }

    public int getPersonal() {
        return personal;
    }

    public void setPersonal(int personal) {
        this.personal = personal;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public int getIsWxBind() {
        return isWxBind;
    }

    public void setIsWxBind(int isWxBind) {
        this.isWxBind = isWxBind;
    }

    public LevelDetail.UserLevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelDetail.UserLevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }
}
