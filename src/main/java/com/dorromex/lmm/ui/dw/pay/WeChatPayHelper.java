/*
 * Supplies one lazily created helper and builds a WeChat API object registered under APP_ID.
 */
package com.dorromex.lmm.ui.dw.pay;

import com.dorromex.lmm.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayHelper {
    public static WeChatPayHelper helper = null;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信注册APPID

    /**
     * The helper is built on the first call, and later calls return the same object.
     */
    public static WeChatPayHelper getInstance() {
        if (helper == null) {
            helper = new WeChatPayHelper();
        }
        return helper;
    }

    /**
     * Each call creates and registers a new IWXAPI on the application context, with signature
     * checking turned on.
     */
    public IWXAPI regToWx() {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }
}
