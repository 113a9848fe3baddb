/*
 * Copies a request's string parameters into OkGo HttpParams and, when MyApplication holds a user
 * with a token, adds it under "token". The token is read at call time, so each request uses the
 * current login.
 */
package com.dorromex.lmm.util;

import com.dorromex.lmm.MyApplication;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

/**
 * Turns a request's parameter map into the OkGo parameters that are sent, adding the signed-in
 * user's token (key "token") so the backend knows who asks. Nothing is added when logged out.
 */
public class EncryptionUtil {

    public static HttpParams encryption(Map<String, String> map) {
        HttpParams params = new HttpParams();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        // Both the user and its token must be present. A signed-in user with no token sends no
        // token key.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            params.put("token", MyApplication.userBean.getToken());
        }
        return params;
    }
}
