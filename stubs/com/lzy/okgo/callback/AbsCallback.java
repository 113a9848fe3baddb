/* Stand-in for OkGo 3 (com.lzy.okgo), which Maven Central does not serve: only the members this app
 * calls, written from its callers. */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

/**
 * Result callback of a request. convertResponse runs on OkHttp's thread; onSuccess and onError run
 * on the main thread.
 */
public abstract class AbsCallback<T> {

    /**
     * Turns the raw reply (HTTP status 2xx) into the body; a throw makes the request fail.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /**
     * Transport failure, HTTP error status, or a body that could not be parsed.
     */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed, code " + response.code(), response.getException());
    }
}
