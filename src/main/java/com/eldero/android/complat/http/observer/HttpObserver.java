package com.eldero.android.complat.http.observer;

/**
 * Another name of BaseObserver.
 */
public class HttpObserver<T> extends BaseObserver<T> {
}
