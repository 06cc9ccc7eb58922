/*
 * Callback pair that CallbackManager forwards showLoading and hideLoading calls to.
 */
package com.eldero.android.product.gxproject.callback;

public interface LoadingListener {
    // 显示loading
    public void showLoading();

    // 隐藏loading
    public void hideLoading();
}
