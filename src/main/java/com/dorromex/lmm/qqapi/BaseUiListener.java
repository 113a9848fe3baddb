package com.dorromex.lmm.qqapi;

import android.util.Log;

import com.dorromex.lmm.util.currency.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Shows a short toast for each outcome of a Tencent UI request; the result object passed to
 * onComplete is never read.
 */
public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
        //登录成功
        ToastUtils.showShortToast("登录成功");
        // the login result carries the access token, so its content is not logged
        Log.e("www", "result");

    }

    @Override
    public void onError(UiError uiError) {
        //登录失败
        ToastUtils.showShortToast("登录失败");

    }

    @Override
    public void onCancel() {
        //登录取消
        ToastUtils.showShortToast("登录取消");

    }
}
