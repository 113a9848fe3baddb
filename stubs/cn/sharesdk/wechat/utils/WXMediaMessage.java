/* Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: only the members this app
 * calls, written from its callers. Sharing goes through a host app that is not here, so nothing is
 * sent. */
package cn.sharesdk.wechat.utils;

/**
 * A message WeChat hands to the app.
 */
public class WXMediaMessage {

    public String title;
    public String description;
}
