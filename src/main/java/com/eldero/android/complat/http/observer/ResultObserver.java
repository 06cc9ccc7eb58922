package com.eldero.android.complat.http.observer;

/**
 * Another name of BaseObserver.
 */
public class ResultObserver<T> extends BaseObserver<T> {
}
