/*
 * Receives the WeChat callback activity's intents and turns WeChat responses into an app-wide
 * broadcast. onCreate hands the launching intent to the WeChat API, which calls onResp with the
 * result; a login result's auth code is saved on the application before the broadcast goes out.
 */
package com.dorromex.lmm.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.dorromex.lmm.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // handleIntent is what dispatches to onReq or onResp with this activity as the handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent();
        intent.setAction("com.dorromex.wxbind");
        // Receivers of the action read the result code under the extra key "response".
        intent.putExtra("response", resp.errCode);
        // only login responses carry an auth code
        if(resp instanceof SendAuth.Resp){
            SendAuth.Resp resp1 = (SendAuth.Resp) resp;
            String code = resp1.code;
            // An empty code leaves any earlier MyApplication.wxCode in place.
            if(!TextUtils.isEmpty(code)){
                MyApplication.wxCode=code;
            }
        }
        // Sent after the code is stored, so a receiver for this action can already read
        // MyApplication.wxCode.
        sendBroadcast(intent);
    }


    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // A message from WeChat opens the app through its launcher intent; a null message is
        // ignored.
        if(wxMediaMessage!=null){
            Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(launchIntentForPackage);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {

    }
}
