/*
 * Base dialog fragment for screens driven by a presenter P. onCreateView hides the dialog's title
 * and inflates the layout from getLayoutId(). onViewCreated binds views, asks the subclass to set
 * presenter, attaches it, and then runs initView and initData. onDestroy releases the view binding
 * and detaches the presenter. Subclasses must assign presenter inside setPresenter() for it to be
 * attached.
 */
package com.eldero.android.product.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.BaseView;

public abstract class BaseMvpDialogFragment<P extends BasePresenter>
        extends com.trello.rxlifecycle2.components.support.RxDialogFragment
        implements BaseView {
    /**
     * Set by the subclass in setPresenter(). While it is null, every lifecycle step that uses it
     * is skipped.
     */
    protected P presenter;
    protected Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉Dialog自己的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A layout id of 0 means the fragment has no layout of its own, so the superclass view is
        // used. A null inflater gives no view.
        if (inflater != null) {
            // 若有布局，先通过布局获得view
            if (this.getLayoutId() != 0) {
                return inflater.inflate(getLayoutId(), container, false);
            } else {
                return super.onCreateView(inflater, container, savedInstanceState);
            }

        }

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 若有注解，解绑
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }

        // detach 控件状态掌管器
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 通过注解绑定视图与代码
        unbinder = ButterKnife.bind(this, view);

        // 绑定presenter
        setPresenter();
        // 初始化presenter
        if (null != presenter) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }

        // These run after the presenter is attached, so both can already call it.
        initView();
        initData();
    }
}
