/* Stand-in for OkGo 3 (com.lzy.okgo), which Maven Central does not serve: only the members this app
 * calls, written from its callers. */
package com.lzy.okgo.model;

/**
 * Outcome handed to the callback: the parsed body on success, the cause on error.
 */
public final class Response<T> {

    private T body;
    private Throwable exception;
    private int code;

    public static <T> Response<T> success(T body, int code) {
        Response<T> response = new Response<>();
        response.body = body;
        response.code = code;
        return response;
    }

    /**
     * code is the HTTP status, or -1 when no reply arrived.
     */
    public static <T> Response<T> error(Throwable exception, int code) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.code = code;
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
