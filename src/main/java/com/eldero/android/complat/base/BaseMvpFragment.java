/*
 * Gives MVP fragments a shared lifecycle: subclasses supply a layout, and after inflation the
 * fragment binds views, lets setPresenter fill the presenter field, attaches it, then runs
 * initView and initData; onDestroy releases the bindings and detaches the presenter.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the MVP fragments: inflates getContentViewId, then binds the views, attaches the
 * presenter and runs initView and initData once the view exists.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends RxFragment implements BaseView {

    protected P presenter;

    protected Unbinder unbinder;

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The presenter must be set before the null check and before initView and initData, so
        // both can use it.
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unbinding when ButterKnife returned its empty unbinder.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
