/*
 * Callbacks for presenter-backed screens; base classes call setPresenter before attaching the
 * presenter.
 */
package com.eldero.android.complat.base;

public interface BaseView {

    void setPresenter();

    void showEmptyView();

    void toastMessage(String msg);
}
