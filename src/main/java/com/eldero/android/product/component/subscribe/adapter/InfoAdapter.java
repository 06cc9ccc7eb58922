/*
 * Binds a category's resources to a RecyclerView. Each row shows a title, an image and a subscribe
 * button whose drawable follows the subscribed flag. A tap on the button swaps it for a progress
 * bar and passes the resource id, action type and row position to the ItemListener. The owner then
 * calls markSubscribed on success or markUnsubscribed on failure, and each of these rebinds that
 * row, which restores the button.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter {

    private ItemListener listener;
    private List<SubscribeInfoBean> infos = new ArrayList<>();

    /**
     * Type 1 sets the row subscribed and type 2 unsubscribed. Any other type changes nothing but
     * still rebinds the row.
     */
    public void markSubscribed(int position, int type) { //订阅或取消订阅成功
        if (type == 1) {
            infos.get(position).setSubscribed(true);
        } else if (type == 2) {
            infos.get(position).setSubscribed(false);
        }
        notifyItemChanged(position);
    }

    /**
     * A failed subscribe (1) leaves the row unsubscribed, and a failed unsubscribe (2) leaves it
     * subscribed.
     */
    public void markUnsubscribed(int position, int type) { //订阅或取消订阅失败
        if (type == 1) {
            infos.get(position).setSubscribed(false);
        } else if (type == 2) {
            infos.get(position).setSubscribed(true);
        }
        notifyItemChanged(position);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * The list must not be null, since getItemCount reads its size; it is kept as given, not
     * copied.
     */
    public void setInfos(List<SubscribeInfoBean> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SubscribeInfoBean item = infos.get(position);

        final InfoViewHolder infoHolder = (InfoViewHolder) holder;
        infoHolder.titleView.setText(item.getResourcename());
        ImageLoaderBuilder builder = new ImageLoaderBuilder();
        builder.into(infoHolder.iconView).load(item.getCateimgurl()).build();

        // Every bind resets the button and hides the progress bar, which is how a row's loading
        // look ends after notifyItemChanged.
        infoHolder.addButton.setBackgroundResource(item.isSubscribed() ? R.drawable.subscribe_cancel : R.drawable.subscribe_addbtn_selector);
        infoHolder.addButton.setVisibility(View.VISIBLE);
        infoHolder.progressBar.setVisibility(View.GONE);
        infoHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getLayoutPosition is read at click time, so the index follows the row if items
                // moved since it was bound.
                listener.onItemClick(v, infoHolder.getLayoutPosition());
            }
        });

        infoHolder.subscribeLayout.setOnClickListener(v -> {
            // The button is hidden before the listener check, so with no listener the row keeps
            // its loading look until rebound.
            infoHolder.addButton.setVisibility(View.GONE);
            infoHolder.progressBar.setVisibility(View.VISIBLE);

            if (listener != null) {
                // The type follows the state at click time: subscribed rows send 2, others send 1.
                int type = item.isSubscribed() ? 2 : 1; //订阅或取消订阅
                listener.onSubscribeClick(item.getResourceid(), type, infoHolder.getLayoutPosition());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_infolist_item, parent, false);
        InfoViewHolder holder = new InfoViewHolder(view);
        return holder;
    }

    public interface ItemListener {
        void onItemClick(View itemView, int position);

        void onSubscribeClick(String resourceid, int type, int position);
    }

    private static class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView addButton;
        ImageView iconView;
        ProgressBar progressBar;
        RelativeLayout subscribeLayout;

        InfoViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.subscribe_title);
            addButton = (ImageView) itemView.findViewById(R.id.subscribe_add);
            iconView = (ImageView) itemView.findViewById(R.id.subscribe_icon);
            progressBar = (ProgressBar) itemView.findViewById(R.id.subscribe_progressbar);
            subscribeLayout = (RelativeLayout) itemView.findViewById(R.id.subscribe_rl);
        }
    }

}
