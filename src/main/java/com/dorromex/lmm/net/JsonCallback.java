/*
 * Adapts OkGo's callback to Gson. convertResponse turns the HTTP body into T using the stored
 * Type, and OkGo then hands the result to onSuccess, which does nothing here.
 */
package com.dorromex.lmm.net;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the reply body with Gson into the Type or Class given; callers override onSuccess (and
 * onError when they must react to failures).
 */
public class JsonCallback<T> extends AbsCallback<T> {

    private final Type type;

    /**
     * Accepts a Type so generic targets built with a TypeToken can be parsed.
     */
    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.type = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body gives a null result instead of an exception.
        if (body == null) {
            return null;
        }
        // body.string() consumes the body, so it can be read only once per response.
        return new Gson().fromJson(body.string(), type);
    }

    @Override
    public void onSuccess(Response<T> response) {
    }
}
