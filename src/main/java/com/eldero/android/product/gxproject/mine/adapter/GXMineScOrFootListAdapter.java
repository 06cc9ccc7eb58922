/*
 * Feeds MineContact rows to a RecyclerView with a single view type and reports row taps to an
 * optional ItemClickListener. setItems replaces the list and addItems appends to it; both refresh
 * the whole list. onBindViewHolder hands the item at each position to InfoItemHolder.bind. The
 * type string from the constructor stays fixed for the adapter's life and decides how the time
 * line reads.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.MineContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list of MineContact rows. Type "1" puts a fixed label before the create time on the
 * second line; any other type shows the create time alone.
 */
public class GXMineScOrFootListAdapter extends RecyclerView.Adapter {
    private List<MineContact> items = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Compared with "1" on every bind, so it must not be null.
     */
    private String type;

    public GXMineScOrFootListAdapter(String type) {
        this.type = type;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    public void setItems(List<MineContact> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Appends into the list last passed to setItems, changing the caller's list in place, so that
     * list must accept additions.
     */
    public void addItems(List<MineContact> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns InfoItemHolder, so this check passes for every
        // holder.
        if (holder instanceof InfoItemHolder) {
            ((InfoItemHolder) holder).bind(items.get(position));
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_mine_matter_list_rv, parent, false));
    }

    public class InfoItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ll)
        LinearLayout item_ll;
        @BindView(R.id.item_title)
        TextView item_title;
        @BindView(R.id.item_time)
        TextView item_time;

        public InfoItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MineContact item) {
            item_title.setText(item.getTitle());
            if (type.equals("1")) {
                item_time.setText("决定机构：" + item.getCreateTime());
            } else {
                item_time.setText(item.getCreateTime());
            }
            // A tap is dropped when ClickUtils reports a fast double click. Otherwise the item
            // captured at bind time goes to the listener, and nothing happens if no listener is
            // set.
            item_ll.setOnClickListener(v -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });

        }
    }


    public interface ItemClickListener {
        public void onItemClick(MineContact item);
    }
}
