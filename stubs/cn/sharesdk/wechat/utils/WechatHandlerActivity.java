/* Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: only the members this app
 * calls, written from its callers. Sharing goes through a host app that is not here, so nothing is
 * sent. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Base of the activity WeChat calls back into; subclasses react to messages from WeChat. On create,
 * the WeChat SDK reads the launching intent: WeChat asking the app for a message reaches
 * onGetMessageFromWXReq, WeChat showing one of the app's messages reaches onShowMessageFromWXReq.
 * It finishes once that intent is handled (the subclass's onCreate included), so each answer of
 * WeChat comes in a new instance and the app underneath is uncovered.
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                if (req instanceof GetMessageFromWX.Req) {
                    onGetMessageFromWXReq(new WXMediaMessage());
                } else if (req instanceof ShowMessageFromWX.Req && ((ShowMessageFromWX.Req) req).message != null) {
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.title = ((ShowMessageFromWX.Req) req).message.title;
                    msg.description = ((ShowMessageFromWX.Req) req).message.description;
                    onShowMessageFromWXReq(msg);
                }
            }

            // Responses from WeChat, such as the outcome of a share, are dropped here; ShareSDK
            // passes them on to its platform listeners.
            @Override
            public void onResp(BaseResp resp) {
            }
        });
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
