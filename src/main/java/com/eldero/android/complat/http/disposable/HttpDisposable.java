/*
 * Forwards dispose and isDisposed to the wrapped RxJava Disposable, giving BaseObserver's
 * subclasses a handle of their own type.
 */
package com.eldero.android.complat.http.disposable;

import io.reactivex.disposables.Disposable;

/**
 * The subscription handed to an observer's onSubscribe(HttpDisposable).
 */
public class HttpDisposable implements Disposable {

    private final Disposable disposable;

    public HttpDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
