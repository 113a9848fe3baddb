/*
 * Shares a title, text, link and image through the ShareSDK one-key share dialog. showShare
 * initialises the SDK and fills an OnekeyShare with the arguments, using a fixed logo URL when no
 * image URL is given. It then registers a per-platform title callback before showing the platform
 * picker.
 */
package com.dorromex.lmm.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareUtils {


    public static void showShare(final Context context, String title, final String content, String titleUrl, String imageUrl) {
        ShareSDK.initSDK(context);

        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();

        // With a null imageUrl the share falls back to a fixed logo, so every share carries an
        // image.
        if (imageUrl == null) {
            imageUrl = "http://share.example/Public/image/logo.png";
        }
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(content);
        oks.setImageUrl(imageUrl);
        oks.setUrl(titleUrl);
        oks.setComment("content");
        oks.setSite(title);
        oks.setSiteUrl(titleUrl);

        // 朋友圈只显示标题，所以用内容作为标题
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // The callback runs after the user picks a platform, so this choice replaces the
                // title set above for that one share only.
                if (WechatMoments.NAME.equals(platform.getName())) {
                    shareParams.setTitle(content);
                } else {
                    shareParams.setTitle(title);
                }
            }
        });

        // 启动分享GUI
        oks.show(context);
    }

}
