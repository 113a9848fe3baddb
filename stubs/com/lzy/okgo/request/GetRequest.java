/* Stand-in for OkGo 3 (com.lzy.okgo), which Maven Central does not serve: only the members this app
 * calls, written from its callers; hands HTTP to OkHttp. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * GET to the url as given.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).tag(tag).get().build();
    }
}
