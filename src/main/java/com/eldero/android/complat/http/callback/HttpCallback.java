package com.eldero.android.complat.http.callback;

/**
 * Result of a request, called on the main thread: the response body, or the error code and
 * message.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int code, String msg);
}
