/*
 * Drag-only ItemTouchHelper callback. Items drag in all four directions in grids and only up and
 * down in lists. Swiping is off, and long-press drag stays off until
 * setLongPressDragEnabled(true). Each move between items of the same view type is decided by the
 * MoveChecker from the constructor.
 */
package com.eldero.android.product.component.column.touch2;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动监听器
 *
 */
public class ColumnItemTouchCallback extends ItemTouchHelper.Callback {

    private MoveChecker moveChecker;
    private boolean longPressDragEnabled;


    public ColumnItemTouchCallback(MoveChecker moveChecker) {
        this.moveChecker = moveChecker;
    }

    private int getDirectionFlags(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        if (lm instanceof GridLayoutManager
                || lm instanceof StaggeredGridLayoutManager) {
            return ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT
                    | ItemTouchHelper.DOWN;
        } else {
            return ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlag = getDirectionFlags(recyclerView);
        // Swipe flags are 0, so no swipe ever starts and onSwiped stays empty.
        return makeMovementFlags(dragFlag, 0);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    public void setLongPressDragEnabled(boolean enabled) {
        this.longPressDragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    private boolean isDifferentType(RecyclerView.ViewHolder source,
                                    RecyclerView.ViewHolder target) {
        return source.getItemViewType() != target.getItemViewType();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {

        // Items of different view types never trade places.
        if (isDifferentType(source, target)) {
            return false;
        }

        // The adapter positions go to the checker; a true result tells ItemTouchHelper the move
        // was made.
        return moveChecker.canMove(source.getAdapterPosition(), target.getAdapterPosition());
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * ColumnManagerFragment passes its mine adapter as this checker.
     */
    public interface MoveChecker {
        /**
         * 判断是否能移动
         */
        boolean canMove(int fromPos, int toPos);
    }
}
