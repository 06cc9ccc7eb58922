/*
 * Each hook only calls the next one. A subclass that overrides a hook without calling super
 * therefore cuts off every later hook, the callback included. Without a callback the final hooks
 * do nothing, and onComplete and onSubscribe(HttpDisposable) are empty by default.
 */
package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.disposable.HttpDisposable;
import com.eldero.android.complat.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose hooks subclasses override by the name they like: data goes
 * onNext -> onSuccess -> onResult, errors onError(Throwable) -> onError(ApiException) -> onFail
 * -> onFailure. Built with an HttpCallback, the last hooks call it.
 */
public class BaseObserver<T> implements Observer<T> {

    private HttpCallback<T> callback;

    public BaseObserver() {
    }

    public BaseObserver(HttpCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Each RxJava Disposable is wrapped, so subclasses can keep it and cancel the request.
        onSubscribe(new HttpDisposable(d));
    }

    public void onSubscribe(HttpDisposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Every Throwable, for example a 404 HttpException, becomes an ApiException carrying its
        // code before the chain continues.
        onError(ApiException.from(e));
    }

    public void onError(ApiException e) {
        onFail(e);
    }

    public void onFail(ApiException e) {
        onFailure(e);
    }

    public void onFailure(ApiException e) {
        if (callback != null) {
            callback.onFail(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
