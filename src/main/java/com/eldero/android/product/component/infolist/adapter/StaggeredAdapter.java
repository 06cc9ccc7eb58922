/*
 * Binds a flat list of items to staggered cards, each showing a title and an image whose height
 * follows the loaded bitmap's aspect ratio. getView reads the save-flow preference on every bind.
 * When that preference is on, or the item has no image URL, a fixed 2:1 placeholder is shown and
 * nothing is loaded. Otherwise only the first comma-separated URL is used, with "_middle" replaced
 * by "_big", and Glide loads it as a bitmap that sizes the view when it arrives. A tap routes the
 * item through InfoItemRouter unless ClickUtils reports a fast repeat click.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.rx.ViewCacheUtils;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.infolist.InfoItem;

import java.util.ArrayList;
import java.util.List;

// 瀑布流布局的adapter
public class StaggeredAdapter extends BaseAdapter {
    /**
     * Serves as the Glide lifecycle context and as the context passed to InfoItemRouter when a
     * card is tapped.
     */
    private Activity activity;

    /**
     * Starts as an empty list so getCount returns 0 before setItems is first called.
     */
    private List<InfoItem> items = new ArrayList<>();

    /**
     * Overwritten at the start of each getView, so a change to the preference takes effect on the
     * next bind without rebuilding the adapter.
     */
    private Boolean saveFlowEnabled;

    public StaggeredAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<InfoItem> getItems() {
        return items;
    }

    public void setItems(List<InfoItem> items) {
        // Keeps the caller's list rather than a copy, so a later addItems appends into that same
        // list object.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<InfoItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Read on every bind rather than cached, so toggling the setting changes what the next
        // rebound cards show.
        saveFlowEnabled = PreferenceHelper.getInstance().getBoolean("issetting_saveflowopen", false);
        final InfoItem item = items.get(position);
        String title = item.getTitleText();
        String imageUrl = item.getImageUrl();
        // Reduces a multi-image value to its first entry, e.g. "a.jpg,b.jpg" becomes "a.jpg"; the
        // empty string set in the else branch is the signal, checked further down, to show the
        // placeholder instead of loading.
        if (!saveFlowEnabled && imageUrl != null && !"".equals(imageUrl)) {
            String s = imageUrl;
            if (s.contains(",")) {
                imageUrl = s.split(",")[0];
            }
        } else {
            imageUrl = "";
        }

        // Reuses the recycled card when one is passed in, so every view and listener below must be
        // reset for the new item.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_staggered_item, null);
        }

        final ImageView picView = (ImageView) ViewCacheUtils.findViewCached(convertView, R.id.news_pic);
        final TextView titleView = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.news_title);
        titleView.setText(title);

        convertView.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
        });

        if (!"".equals(imageUrl)) {
            picView.setVisibility(View.VISIBLE);
            // The request is tied to the activity, and the bitmap is applied by hand in the target
            // so the view's height can be set from the real image size.
            Glide.with(activity)
                    .asBitmap()
                    .load(imageUrl.replace("_middle", "_big"))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                // Column width is the screen width minus 30dp, halved for two
                                // columns; the height keeps the image's aspect ratio. For example,
                                // on a 1080px screen at density 3, (1080 - 90) / 2 = 495, and an
                                // 800x600 bitmap gives 495 * 600 / 800 = 371 after integer
                                // division. Multiplying before dividing keeps that precision.
                                int viewWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30.0F)) / 2;
                                int imageHeight = resource.getHeight();
                                int imageWidth = resource.getWidth();
                                int viewHeight = viewWidth * imageHeight / imageWidth;
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
                                picView.setLayoutParams(lp);
                                picView.setImageBitmap(resource);
                            } else {
                                // With no bitmap the card falls back to a 2:1 box, e.g. 495x247,
                                // filled with the default image.
                                int imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30.0F)) / 2;
                                int imageHeight = imageWidth / 2;
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                                picView.setLayoutParams(lp);
                                picView.setImageResource(R.drawable.general_default_imagebg2_1);
                            }
                        }
                    });
        } else {
            // Same 2:1 placeholder sizing as the null-bitmap case, used when save-flow is on or
            // the item has no URL.
            int imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30.0F)) / 2;
            int imageHeight = imageWidth / 2;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            picView.setLayoutParams(lp);
            picView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
        // Replaces any listener left on a recycled card, so the tap always routes the item
        // currently bound at this position.
        convertView.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            InfoItemRouter.route(activity, item, "");
        });

        return convertView;
    }
}
