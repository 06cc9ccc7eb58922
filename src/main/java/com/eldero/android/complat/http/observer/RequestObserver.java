package com.eldero.android.complat.http.observer;

/**
 * Another name of BaseObserver.
 */
public class RequestObserver<T> extends BaseObserver<T> {
}
