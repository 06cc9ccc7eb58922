/*
 * A process-wide enum singleton that holds at most one loading listener and one refresh listener
 * and forwards calls to them. Each setter replaces the listener set before it, and every
 * forwarding method does nothing while its listener is unset.
 */
package com.eldero.android.product.gxproject.callback;

public enum CallbackManager {
    INSTANCE;
    private LoadingListener loadingListener;
    private RefreshListener refreshListener;

    // 显示loading
    public void showLoading() {
        if (loadingListener != null) {
            loadingListener.showLoading();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    // 隐藏loading
    public void hideLoading() {
        if (loadingListener != null) {
            loadingListener.hideLoading();
        }
    }

    // 调用刷新监听
    public void refresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
