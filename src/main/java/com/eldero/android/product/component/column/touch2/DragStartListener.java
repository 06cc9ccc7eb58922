/*
 * Lets an adapter ask its host to start dragging a view holder.
 */
package com.eldero.android.product.component.column.touch2;

import android.support.v7.widget.RecyclerView;

/**
 * 拖动开始
 */

public interface DragStartListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
