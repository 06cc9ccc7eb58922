package com.eldero.android.complat.http.callback;

/**
 * Another name of HttpCallback.
 */
public abstract class RequestCallback<T> extends HttpCallback<T> {
}
