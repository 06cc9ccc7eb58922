package com.eldero.android.complat.http.callback;

/**
 * Another name of HttpCallback.
 */
public abstract class RequestCallBack<T> extends HttpCallback<T> {
}
