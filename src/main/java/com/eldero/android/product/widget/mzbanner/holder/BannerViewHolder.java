package com.eldero.android.product.widget.mzbanner.holder;

import android.content.Context;

/**
 * An MZViewHolder whose fill step is named onBind.
 */
public interface BannerViewHolder<T> extends MZViewHolder<T> {

    void onBind(Context context, int position, T data);

    @Override
    default void bindView(Context context, int position, T data) {
        onBind(context, position, data);
    }
}
