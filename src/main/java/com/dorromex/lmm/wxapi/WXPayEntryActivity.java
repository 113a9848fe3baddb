/*
 * Hands each intent it receives, the first and any later one, to the WeChat API object, which
 * calls back onResp with the payment result. The activity sets no content view and finishes after
 * the first response it forwards.
 */
package com.dorromex.lmm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorromex.lmm.ui.dw.pay.WeChatPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Entry point the WeChat SDK calls back into after a payment; forwards the result to the paying
 * screen as broadcast "com.dorromex.wxpay" with errCode as the int extra "response"
 * (0 paid, -1 error, -2 cancelled), then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WeChatPayHelper.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent so getIntent() answers the latest delivery, not the one that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent();
        intent.setAction("com.dorromex.wxpay");
        // The broadcast is implicit: any receiver registered for this action hears it.
        intent.putExtra("response", resp.errCode);
        sendBroadcast(intent);
        finish();
    }
}
