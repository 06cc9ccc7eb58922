/*
 * Backs a RecyclerView of column items in one of two looks chosen by the mode given at
 * construction: mode 0 renders every row as an editable "mine" row, and any other value renders a
 * plain "more" row. Callers wire the touch callback, click selector and move listener through
 * setters, and these must be set before view holders are created, because the bind helpers attach
 * handlers only when the listener is already non-null. During a drag the touch callback asks
 * canMove, which reorders the backing list, notifies the view and then tells the move listener.
 * The first AppConfig.MIN_COLUMN_COUNT rows stay fixed: nothing can be dropped into them and they
 * start no drag.
 */
package com.eldero.android.product.component.column.adapter;

import android.annotation.SuppressLint;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.touch2.ColumnItemTouchCallback;
import com.eldero.android.product.component.column.touch2.ColumnTouchListeners;
import com.eldero.android.product.component.column.touch2.DragStartListener;
import com.eldero.android.product.config.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColumnEditAdapter extends RecyclerView.Adapter implements ColumnItemTouchCallback.MoveChecker {

    /**
     * The constructor replaces this with the caller's list, so removeItem, addItem and canMove
     * change that same list object.
     */
    private List<ColumnItem> items = new ArrayList<>();

    /**
     * A value of 0 selects mineViewType for every row; any other value selects moreViewType.
     */
    private int mode;
    /**
     * These final fields have constant initializers, so they count as constant expressions, which
     * lets onBindViewHolder use them as switch case labels.
     */
    private final int mineViewType = 0;
    private final int moreViewType = 1;

    private final DragStartListener itemListener;
    private ColumnItemTouchCallback levelListener;

    private ColumnTouchListeners.ItemMoveListener changeListener;

    private ColumnTouchListeners.ItemClickListener mineSelector;

    private boolean editMode = false;   //可编辑模式

    private static class MineViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView deleteIcon;

        MineViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_name_tv);
            deleteIcon = itemView.findViewById(R.id.item_delete_iv);
        }
    }
    //更多的Item
    private static class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView moreText;

        MoreViewHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.item_more_tv);
        }
    }
    //获取数据，设置显示样式
    public ColumnEditAdapter(List<ColumnItem> items, int mode, DragStartListener listener) {
        this.items = items;
        this.mode = mode;
        this.itemListener = listener;
    }
    //删除Item, 删除和添加后，刷新数据
    public void removeItem(int index) {
        // With no header rows, the index is both the list index and the adapter position; an
        // out-of-range index throws from List.remove before any notify is sent.
        items.remove(index);
        notifyItemRemoved(index);
    }

    public void addItem(int position, ColumnItem item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void setLevelListener(ColumnItemTouchCallback helperCallback) {
        this.levelListener = helperCallback;
    }

    public void setMineSelector(ColumnTouchListeners.ItemClickListener selector) {
        this.mineSelector = selector;
    }

    public void setTouchCallback(ColumnTouchListeners.ItemMoveListener listener) {
        this.changeListener = listener;
    }
    //返回可编辑模式
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean canMove(int fromPosition, int toPosition) {
        //前几个固定栏目不可拖动
        if (toPosition < AppConfig.MIN_COLUMN_COUNT) {
            return false;
        }
        //先通知移动再交换数据
        notifyItemMoved(fromPosition, toPosition);

        ColumnItem item = items.get(fromPosition);
        int offset = Math.abs(fromPosition - toPosition);  //相邻时offset=1

        // An adjacent move is a plain swap. A longer move inserts the item at the target and then
        // drops the old copy. Moving from 5 to 2 inserts at 2, which shifts the old entry to 6,
        // hence remove(fromPosition + 1). Moving from 2 to 5 inserts at 6, after the entry now at
        // 5, and removing index 2 leaves the item at 5.
        if (offset == 1) {
            Collections.swap(items, fromPosition, toPosition);
        } else if (fromPosition - toPosition > 0) {   //向前移动
            items.add(toPosition, item);
            items.remove(fromPosition + 1);
        } else {   //向后移动
            items.add(toPosition + 1, item);
            items.remove(fromPosition);
        }

        // The move listener is called only after the list already holds the new order.
        if (changeListener != null) {
            changeListener.onItemMove(fromPosition, toPosition);
        }
        return true;
    }

    public List<ColumnItem> getItems() {
        // Returns the live backing list, so callers see the order produced by drags.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    //根据显示模式返回Item类型
    @Override
    public int getItemViewType(int position) {
        if (mode == 0) {
            return mineViewType;
        }
        return moreViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColumnItem item = items.get(position);
        switch (holder.getItemViewType()) {
            case moreViewType:   //更多item绑定
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                moreViewHolder.moreText.setText(item.getName());
                break;
            case mineViewType:   //我的频道item绑定
                MineViewHolder mineViewHolder = (MineViewHolder) holder;
                mineViewHolder.nameText.setText(item.getName());
                // The delete icon shows only in edit mode and never on the fixed first
                // AppConfig.MIN_COLUMN_COUNT rows.
                mineViewHolder.deleteIcon.setVisibility((editMode && position >= AppConfig.MIN_COLUMN_COUNT) ? View.VISIBLE : View.GONE);
                break;
        }
    }
    //View绑定，显示数据
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == moreViewType) {
            View moreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_more_item, parent, false);
            MoreViewHolder moreHolder = new MoreViewHolder(moreView);

            bindMoreClick(moreHolder);  //显示更多holder事件
            holder = moreHolder;
        } else if (viewType == mineViewType) {
            View mineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_mine_item, parent, false);
            MineViewHolder mineHolder = new MineViewHolder(mineView);

            bindDragTouch(mineHolder);  //绑定拖动事件
            bindMineClick(mineHolder);  //绑定点击事件
            bindDeleteClick(mineHolder);  //绑定删除事件

            holder = mineHolder;
        }
        return holder;
    }

    //拖动事件触摸
    @SuppressLint("ClickableViewAccessibility")
    private void bindDragTouch(MineViewHolder holder) {
        // The touch handler is attached only if setLevelListener ran before this holder was
        // created.
        if (levelListener != null) {
            holder.itemView.setOnTouchListener((v, event) -> {
                // The layout position is read on each touch, so a recycled holder that lands in
                // the fixed rows stops enabling drag. The flag lives on the shared callback, so
                // each touch sets it for the row touched last.
                if (!isEditMode() || holder.getLayoutPosition() < AppConfig.MIN_COLUMN_COUNT) {
                    levelListener.setLongPressDragEnabled(false);
                    return false;
                }
                levelListener.setLongPressDragEnabled(true);
                int action = MotionEventCompat.getActionMasked(event);
                // Only ACTION_DOWN starts the drag. Returning false lets the row's own click
                // handling still receive the event.
                if (action == MotionEvent.ACTION_DOWN) {
                    itemListener.onStartDrag(holder);
                }
                return false;
            });
        }
    }
    //绑定更多holder事件
    private void bindMoreClick(MoreViewHolder holder) {
        if (mineSelector != null) {
            holder.itemView.setOnClickListener(v -> {
                mineSelector.onItemClick(v, holder.getLayoutPosition());
            });
        }
    }
    //绑定“我的栏目”点击事件
    private void bindMineClick(MineViewHolder holder) {
        if (mineSelector != null) {
            holder.itemView.setOnClickListener(v -> {
                // In edit mode, taps on the row body are ignored and only the delete icon reports
                // clicks.
                if (editMode) {
                    return;
                }
                mineSelector.onItemClick(v, holder.getLayoutPosition());
            });
        }
    }
    //绑定删除点击事件
    private void bindDeleteClick(MineViewHolder holder) {
        if (mineSelector != null) {
            holder.deleteIcon.setOnClickListener(v -> {
                // The delete icon view is passed, not itemView, and the same selector serves both
                // open and delete clicks, so the view argument is what tells them apart.
                mineSelector.onItemClick(v, holder.getLayoutPosition());
            });
        }
    }
}
