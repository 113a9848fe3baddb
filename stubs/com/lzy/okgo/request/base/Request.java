/* Stand-in for OkGo 3 (com.lzy.okgo), which Maven Central does not serve: only the members this app
 * calls, written from its callers; hands HTTP to OkHttp. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Shared builder part of GET and POST; execute runs the call on OkHttp's dispatcher thread and
 * delivers the result on the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * The key is kept but never read in this stub, and so is cacheMode. In OkGo these two settings
     * drive its response cache.
     */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, Response.<T>error(e, -1));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> result;
                try {
                    if (!raw.isSuccessful()) {
                        result = Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()), raw.code());
                    } else {
                        T body = callback.convertResponse(raw);
                        // callers dereference body() at once, so an empty reply counts as a failure
                        result = body == null
                                ? Response.<T>error(new IOException("empty body"), raw.code())
                                : Response.success(body, raw.code());
                    }
                } catch (Throwable t) {
                    result = Response.error(t, raw.code());
                } finally {
                    raw.close();
                }
                deliver(main, callback, result);
            }
        });
    }

    private static <T> void deliver(Handler main, final AbsCallback<T> callback, final Response<T> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
