/* Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: only the members this app
 * calls, written from its callers. Sharing goes through a host app that is not here, so nothing is
 * sent. */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the app change what goes to each platform just before sharing.
 */
public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
