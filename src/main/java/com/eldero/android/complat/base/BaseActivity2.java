/*
 * Base activity for screens backed by a presenter. onCreate sets the layout if getLayoutId is
 * non-zero, binds views, lets the subclass create the presenter, attaches view and lifecycle,
 * styles the status bar, then runs initViews and initData, in that order. onDestroy unbinds the
 * views and detaches the presenter. The base context is wrapped for Calligraphy fonts, and the
 * font scale is forced back to its default so the system font size does not change layouts.
 */
package com.eldero.android.complat.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity2<P extends BasePresenter> extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity implements BaseView {

    protected P presenter;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding comes before setPresenter and initViews so bound fields already exist when
        // subclass code uses them.
        unbinder = ButterKnife.bind(this);
        // setPresenter is expected to assign presenter. If it stays null, both attach calls are
        // skipped.
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        StatusBarUtils.setStatusBar(this, true);
        initViews();
        initData();
    }


    @Override
    public void finish() {
        super.finish();
        /*取消toast*/
        ToastUtils.cancel();
    }

    @Override
    public Resources getResources() {
        final Resources res = super.getResources();
        // 1 is the default scale. For any other value a freshly defaulted Configuration replaces
        // the current one, and setToDefaults resets every field of it, not only fontScale.
        if (res.getConfiguration().fontScale != 1) { //非默认值
            final Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Calls finish instead of super, so back always closes this activity and, through finish,
     * cancels any toast.
     */
    @Override
    public void onBackPressed() {
        /*拦截实体返回键物理按钮*/
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources resets the scale before the superclass processes the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
