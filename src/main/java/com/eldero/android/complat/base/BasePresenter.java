package com.eldero.android.complat.base;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the view and the lifecycle of its host. getView() is null before attachView and after
 * detachView, so presenters check it before use.
 */
public class BasePresenter<V, E> {

    private V view;

    private LifecycleProvider<E> lifecycle;

    public void attachView(V view) {
        this.view = view;
    }

    public void attachLifecycle(LifecycleProvider<E> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public LifecycleProvider<E> getLifecycle() {
        return lifecycle;
    }
}
