/* Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: only the members this app
 * calls, written from its callers. Sharing goes through a host app that is not here, so nothing is
 * sent. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * Base of the activity WeChat calls back into; subclasses react to messages from WeChat.
 */
public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
