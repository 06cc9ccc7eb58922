package com.eldero.android.complat.http.subscriber;

import com.eldero.android.complat.http.observer.BaseObserver;

/**
 * Another name of BaseObserver.
 */
public class ResultSubscriber<T> extends BaseObserver<T> {
}
