/*
 * Lists column names, one text per row, and forwards row taps to an optional listener with the
 * tapped row's layout position. The item list starts empty, and setItems replaces it wholesale,
 * turning null into an empty list, before redrawing every row. The listener must be set before
 * rows are created, because handlers are attached only at holder creation.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.touch2.ColumnTouchListeners;

import java.util.ArrayList;
import java.util.List;

public class ColumnMultiAdapter extends RecyclerView.Adapter {

    private List<ColumnItem> items = new ArrayList<>();

    private ColumnTouchListeners.ItemClickListener listener;

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_mult_tv);
        }
    }

    public int getCount() {
        // Gives the same count as getItemCount, returning 0 instead of throwing if the list were
        // null.
        if(items != null){
            return items.size();
        }
        return 0;
    }
    public void setListener(ColumnTouchListeners.ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ColumnItem> items) {
        // Mapping null to an empty list keeps getItemCount and onBindViewHolder from dereferencing
        // null.
        this.items = items == null ? new ArrayList<ColumnItem>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColumnItem item = items.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.nameText.setText(item.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_mulit_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        bindClickListener(holder);
        return  holder;
    }
    //监听事件
    private void bindClickListener(ItemViewHolder holder) {
        // A holder created while no listener is set gets no click handler, even if setListener is
        // called later.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                listener.onItemClick(v, holder.getLayoutPosition());
            });
        }
    }
}
