/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. Drags may go in four
 * directions on grid layouts and only vertically otherwise; swiping is off and long press does not
 * start a drag. When a dragged row passes over a row of the same view type, the move is reported
 * to the adapter if it implements OnItemMoveListener. Holders that implement DragHolder are told
 * when a drag starts and when it ends.
 */
package com.eldero.android.product.component.column.touch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 功能：拖动排序监听
 */
public class ColumnTouchCallback extends ItemTouchHelper.Callback{

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int dragFlags;
        // Grid and staggered-grid layouts place neighbours side by side, so left and right are
        // added; a linear list moves only up and down.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            // 网格布局管理器
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            // 默认列表布局
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        int swipeFlags=0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags must be started in code through ItemTouchHelper.startDrag, for example from a
        // handle view.
        return false;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // actionState 0 is ItemTouchHelper's idle state; since swiping is disabled, any nonzero
        // state here is a drag.
        if (actionState != 0 && viewHolder instanceof DragHolder){
            ((DragHolder)viewHolder).onDragStart();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // Rows of different view types never swap, and returning false leaves both in place.
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof  OnItemMoveListener){
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
        }
        // Returns true even when the adapter does not implement OnItemMoveListener and nothing was
        // reordered.
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the dragged row is released and pairs with the onDragStart call above.
        if (viewHolder instanceof DragHolder){
            ((DragHolder)viewHolder).onDragEnd();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
