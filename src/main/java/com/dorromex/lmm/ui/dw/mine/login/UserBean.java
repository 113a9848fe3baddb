/*
 * Holds the token, mobile, nickname and openid of the signed-in user as plain fields, serialized
 * as a whole when cached.
 */
package com.dorromex.lmm.ui.dw.mine.login;

import java.io.Serializable;

/**
 * The logged-in user as returned by the login and register requests (for an unbound WeChat login
 * only openid is set). Serializable so it can be cached on the device.
 */
public class UserBean implements Serializable {
    /**
     * Fixed so a cached user still deserializes after compatible class changes; changing it makes
     * previously cached users fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String token;
    private String mobile;
    private String nickname;
    private String openid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
