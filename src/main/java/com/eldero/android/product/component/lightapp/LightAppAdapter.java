/*
 * Shows a list of LightAppItem as one vlayout section, drawing every row as a two-column or
 * four-column grid cell. getItemViewType turns the gridStyle string into a view type.
 * onCreateViewHolder turns that type into a layout and a matching holder. onBindViewHolder fills
 * the holder and attaches a click handler that reports the item and its position. setItems
 * replaces the whole list and redraws it.
 */
package com.eldero.android.product.component.lightapp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned as is from onCreateLayoutHelper, so the DelegateAdapter lays out this section with
     * it.
     */
    protected LayoutHelper layoutHelper;
    protected List<LightAppItem> items;
    protected OnItemClickListener listener = null;
    /**
     * "1" gives two-column cells, "2" gives four-column cells, and any other value, null included,
     * gives two-column cells.
     */
    private String gridStyle = "";
    private final int TYPE_TWO = 0;
    private final int TYPE_FOUR = 1;

    /**
     * Starting with an empty list makes getItemCount return 0 before setItems is called.
     */
    public LightAppAdapter(LayoutHelper helper, String gridStyle) {
        items = new ArrayList<>();
        this.layoutHelper = helper;
        this.gridStyle = gridStyle;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutResId(viewType), parent, false), viewType);
    }

    /**
     * Unknown types fall back to the two-column layout, as createHolder does, so the layout and
     * the holder always match.
     */
    public int getLayoutResId(int viewType) {
        if (viewType == TYPE_TWO) {
            return R.layout.lightapp_two_item;
        } else if (viewType == TYPE_FOUR) {
            return R.layout.lightapp_four_item;
        } else {
            return R.layout.lightapp_two_item;
        }
    }

    /**
     * Must stay in step with getLayoutResId, because each holder binds ids from its own layout.
     * For example, TYPE_FOUR inflates lightapp_four_item, and FourGridHolder looks up ll_item in
     * it.
     */
    public RecyclerView.ViewHolder createHolder(View root, int itemType) {
        if (itemType == TYPE_TWO) {
            return new TwoGridHolder(root);
        } else if (itemType == TYPE_FOUR) {
            return new FourGridHolder(root);
        } else {
            return new TwoGridHolder(root);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself and redraws every row; a null list would make getItemCount
     * throw.
     */
    public void setItems(List<LightAppItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class FourGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        private String link = "";

        public FourGridHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        public String getLink() {
            return link;
        }

        /**
         * Visibility is reset first because holders are reused, so a cell hidden for one "default"
         * item shows again for a real item. The item's type must not be null. "default" keeps the
         * cell's space but hides it, "goto" shows the local drawable iconResId, and any other type
         * loads imageUrl with the placeholder icon while loading and on error.
         */
        public void bind(LightAppItem h) {
            this.link = h.getLink();
            titleTv.setText(h.getTitle());
            String url = h.getImageUrl();
            ll_item.setVisibility(View.VISIBLE);
            if (h.getType().equals("default")) {
                ll_item.setVisibility(View.INVISIBLE);
            } else if (h.getType().equals("goto")) { //显示图片
                int r = h.getIconResId();
                mImageView.setImageResource(r); //使用系统默认
            } else { //显示图标
                new ImageLoader.ImageLoaderBuilder()
                        .load(url)
                        .into(mImageView)
                        .placeholder(R.drawable.lightapp_placeholder_icon)
                        .error(R.drawable.lightapp_placeholder_icon)
                        .setCircular(false)
                        .show();
            }
        }

    }

    public class TwoGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        private String link = "";

        public TwoGridHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        public String getLink() {
            return link;
        }

        /**
         * Follows the same type rules as FourGridHolder.bind, but toggles rl_item.
         */
        public void bind(LightAppItem h, int position) {
            this.link = h.getLink();
            titleTv.setText(h.getTitle());
            String url = h.getImageUrl();
            rl_item.setVisibility(View.VISIBLE);
            if (h.getType().equals("default")) {
                rl_item.setVisibility(View.INVISIBLE);
            } else if (h.getType().equals("goto")) {
                int r = h.getIconResId();
                mImageView.setImageResource(r); //使用系统默认
            } else {
                new ImageLoader.ImageLoaderBuilder()
                        .load(url)
                        .into(mImageView)
                        .placeholder(R.drawable.lightapp_placeholder_icon)
                        .error(R.drawable.lightapp_placeholder_icon)
                        .setCircular(false)
                        .show();
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so one adapter never mixes two-column and four-column
        // cells.
        if("1".equals(gridStyle)){
            return TYPE_TWO;
        }else if("2".equals(gridStyle)){
            return TYPE_FOUR;
        }else{
            return TYPE_TWO;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TwoGridHolder) {
            ((TwoGridHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof FourGridHolder) {
            ((FourGridHolder) holder).bind(items.get(position));
        }
        // The listener is set again on every bind and keeps the position from this bind. The size
        // check only guards a list that is now empty.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null && items.size()>0) {
                listener.onItemClick(items.get(position), position);
            }
        });
    }

    public interface OnItemClickListener {

        void onItemClick(LightAppItem item, int position);
    }

}
