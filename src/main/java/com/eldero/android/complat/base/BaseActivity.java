/*
 * Ties an activity to its presenter in onCreate and releases both in onDestroy. The view binding
 * is undone and the presenter detached, so its getView() is null for any later callback.
 * attachBaseContext routes the context through CalligraphyContextWrapper.
 */
package com.eldero.android.complat.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the MVP activities: sets the layout, binds the views, attaches the presenter and then
 * runs initView and initData, in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BaseView {

    protected P presenter;

    private Unbinder unbinder;

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        // setPresenter has to assign presenter here. If it stays null, attaching is skipped and
        // initView and initData run without a presenter.
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        initView();
        initData();
    }

    @Override
    public void finish() {
        super.finish();
        ToastUtils.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind is called only on a real binding, never on the EMPTY placeholder ButterKnife
        // returns when nothing was bound.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
