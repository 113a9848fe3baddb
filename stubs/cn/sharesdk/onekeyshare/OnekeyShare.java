/* Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: only the members this app
 * calls, written from its callers. Sharing goes through a host app that is not here, so nothing is
 * sent. */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The one-key share panel. show() opens nothing: it only records this share as the last shown, with
 * what it was given.
 */
public class OnekeyShare {

    private static OnekeyShare lastShown;

    private final Map<String, String> params = new HashMap<>();
    private boolean disableSSO;
    private ShareContentCustomizeCallback customizeCallback;

    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    /**
     * What the setters were given, keyed by the setter's name without "set" (e.g. "titleUrl").
     */
    public Map<String, String> getParams() {
        return params;
    }

    public boolean isSSODisabled() {
        return disableSSO;
    }

    public ShareContentCustomizeCallback getShareContentCustomizeCallback() {
        return customizeCallback;
    }

    public void show(Context context) {
        // Unlike the ShareSDK panel, which opens on screen and sends the content to the chosen
        // platform, this only keeps the instance in a static field, so no panel appears and the
        // customize callback is never invoked.
        lastShown = this;
    }
}
