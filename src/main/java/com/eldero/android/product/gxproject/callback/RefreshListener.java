/*
 * Single-method callback that CallbackManager.refresh invokes when a listener is registered.
 */
package com.eldero.android.product.gxproject.callback;

public interface RefreshListener {
    public void onRefresh();
}
