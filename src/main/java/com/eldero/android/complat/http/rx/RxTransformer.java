/*
 * Hands out the shared transformer that subscribes on the io scheduler and observes on the main
 * thread.
 */
package com.eldero.android.complat.http.rx;

import com.eldero.android.complat.http.schedulers.RxSchedulers;

import io.reactivex.ObservableTransformer;

public class RxTransformer {

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return RxSchedulers.applySchedulers();
    }
}
