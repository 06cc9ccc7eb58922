/*
 * Shows light apps in a vlayout DelegateAdapter whose arrangement comes from the given
 * LayoutHelper. Every cell is a FourGridHolder that draws the app's title and icon plus a
 * subscribe badge whose state comes from the owning AppsSubFragment. Items are replaced as a whole
 * through setItems. Taps on the cell or the badge go to the OnAppClickListener, which must be set
 * before the user taps.
 */
package com.eldero.android.product.gxproject.appssub;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.ArrayList;
import java.util.List;

public class LightAppSubAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{
    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller's helper decides how cells are
     * placed.
     */
    protected LayoutHelper layoutHelper;

    protected OnAppClickListener clickListener = null;

    protected List<LightAppItem> items = new ArrayList<>();

    private AppsSubFragment fragment;

    private Activity activity;

    public LightAppSubAdapter(LayoutHelper layoutHelper, Activity activity, AppsSubFragment fragment) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setClickListener(OnAppClickListener appClickListener) {
        this.clickListener = appClickListener;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every cell. Later changes to that list
     * show only after another notify.
     */
    public void setItems(List<LightAppItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates FourGridHolder, so this check passes for every
        // holder here.
        if (holder instanceof FourGridHolder) {
            ((FourGridHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_app_sub, parent, false);
        return new FourGridHolder(layoutView);
    }

    public interface OnAppClickListener {
        void onItemClick(LightAppItem item);

        void onSubClick(LightAppItem item);
    }

    public class FourGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;
        @BindView(R.id.ll_app_sub)
        LinearLayout ll_app_sub;
        @BindView(R.id.txt_app_sub)
        TextView txt_app_sub;
        /**
         * Holds the bound item's link, not its app id, and getAppId returns that link.
         */
        private String appId = "";

        public FourGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public String getAppId() {
            return appId;
        }

        public void bind(final LightAppItem lightAppItem) {
            appId = lightAppItem.getLink();
            titleTv.setText(lightAppItem.getTitle());
            String imageUrl = lightAppItem.getImageUrl();
            // Reset to visible first because a recycled holder may still be hidden from a
            // "default" item bound earlier.
            ll_item.setVisibility(View.VISIBLE);
            if (lightAppItem.getType().equals("default")) {
                // INVISIBLE, not GONE, so the hidden cell still keeps its space in the layout.
                ll_item.setVisibility(View.INVISIBLE);
            } else {
                if (lightAppItem.getType().equals("goto")) {
                    // Items of type "goto" carry a local drawable id instead of an image URL.
                    mImageView.setImageResource(lightAppItem.getIconResId());
                } else {
                    new ImageLoaderBuilder()
                            .load(imageUrl)
                            .into(mImageView)
                            .placeholder(R.drawable.lightapp_placeholder_icon)
                            .error(R.drawable.lightapp_placeholder_icon)
                            .circle(false)
                            .show();
                }
            }

            // 判断是否订阅了
            if (fragment.isSubscribed(lightAppItem.getAppId())) {
                // The badge state is written back into the item as collectable, so onSubClick
                // receives the same state the user sees.
                lightAppItem.setCollectable(true);
                txt_app_sub.setBackground(activity.getResources().getDrawable(R.drawable.gx_home_address_item_selected_bg));
                txt_app_sub.setText("已订阅");
            } else {
                lightAppItem.setCollectable(false);
                txt_app_sub.setBackground(activity.getResources().getDrawable(R.drawable.gx_home_address_item_bg));
                txt_app_sub.setText("订阅");
            }

            // Listeners are set again on every bind so a recycled cell acts on its current item.
            ll_item.setOnClickListener((View v) ->{
                clickListener.onItemClick(lightAppItem);
            });

            ll_app_sub.setOnClickListener((View v) -> {
                clickListener.onSubClick(lightAppItem);
            });
        }
    }
}
