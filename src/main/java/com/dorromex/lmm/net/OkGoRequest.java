/*
 * Four static helpers build an OkGo GET or POST for a URL, tag it and pass it to execute with the
 * caller's callback; the two shorter overloads force NO_CACHE and set no cache key.
 */
package com.dorromex.lmm.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public abstract class OkGoRequest {

    /**
     * The cacheKey names the stored copy that cacheMode reads or writes.
     */
    public static void get(String url, Object tag, String cacheKey, CacheMode cacheMode, AbsCallback callback) {
        OkGo.<BaseResponse>get(url)
                .tag(tag)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .execute(callback);
    }

    public static void get(String url, Object tag, AbsCallback callback) {
        OkGo.<BaseResponse>get(url)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    public static void post(String url, Object tag, String cacheKey, CacheMode cacheMode, HttpParams params, AbsCallback callback) {
        OkGo.<BaseResponse>post(url)
                .tag(tag)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .params(params)
                .execute(callback);
    }

    /**
     * Same as the full post but with NO_CACHE, so no cache key is needed.
     */
    public static void post(String url, Object tag, HttpParams params, AbsCallback callback) {
        OkGo.<BaseResponse>post(url)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .params(params)
                .execute(callback);
    }
}
