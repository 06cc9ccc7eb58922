/*
 * Shows a flat list of column items, each with its name and an icon loaded from the item's URL.
 * Taps on a row are reported to an optional click listener with the row's layout position. The
 * listener must be set before rows are created, because click handlers are attached only when a
 * holder is made.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.touch2.ColumnTouchListeners;

import java.util.List;

public class ColumnLevelAdapter extends RecyclerView.Adapter {

    private List<ColumnItem> items;
    private ColumnTouchListeners.ItemClickListener listener;

    private static class LevelViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private ImageView iconView;

        LevelViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_level_tv);
            iconView = itemView.findViewById(R.id.item_level_iv);
        }
    }

    public ColumnLevelAdapter(List<ColumnItem> items) {
        this.items = items;
    }

    public void setListener(ColumnTouchListeners.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColumnItem item = items.get(position);
        LevelViewHolder viewHolder = (LevelViewHolder) holder;
        viewHolder.titleText.setText(item.getName());
        // A new loader request is built on every bind, so a recycled row's image view is pointed
        // at the current item's URL.
        new ImageLoaderBuilder()
                .setImageView(viewHolder.iconView)
                .setUrl(item.getIconUrl())
                .show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_level_item, parent, false);
        LevelViewHolder holder = new LevelViewHolder(view);
        bindClickListener(holder);
        return holder;
    }
    //监听事件
    private void bindClickListener(LevelViewHolder holder) {
        // If no listener was set when this holder was created, the row gets no click handler, and
        // later calls to setListener do not reach it.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                listener.onItemClick(v, holder.getLayoutPosition());
            });
        }
    }
}
