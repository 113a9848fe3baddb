/* Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: only the members this app
 * calls, written from its callers. Sharing goes through a host app that is not here, so nothing is
 * sent. */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
