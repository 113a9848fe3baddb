/*
 * Signs the user out by clearing the cached account, reloading the in-memory user and opening code
 * login. It then clears the push alias, posts a LogoutEvent on EventBus and sets
 * MyApplication.personal to 1.
 */
package com.dorromex.lmm.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.event.LogoutEvent;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出当前账号
 */

public class LogoutUtil {
    public static void logout(Context context) {
        AccountUtils.clearUserCache(context);
        MyApplication.refreshUserBean();
        CodeLoginActivity.launch(context);
        JPushInterface.setAlias(context,0,"");
        EventBus.getDefault().post(new LogoutEvent());
        MyApplication.personal = 1;
    }
}
