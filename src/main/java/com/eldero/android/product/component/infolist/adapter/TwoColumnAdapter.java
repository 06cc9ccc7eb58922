/*
 * Groups a flat item list into rows of two and binds each row to a two-cell layout with a title
 * and a fixed 3:2 image per cell. setItems and addItems rebuild the whole row list from the full
 * item list and then notify, so getCount and getItem count rows, not items. getView refreshes the
 * save-flow preference before binding, and loadImage reads it to choose between the network image
 * loader and a static placeholder. A row holding a single item keeps its right cell's space but
 * hides it.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.rx.ViewCacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 两栏布局的adapter
 */
public class TwoColumnAdapter extends BaseAdapter {
    /**
     * Used as the inflater context in getView.
     */
    private Activity activity;

    /**
     * Starts empty so getCount returns 0 before setItems runs; buildRows replaces it wholesale.
     */
    private List<ArrayList<InfoItem>> rows = new ArrayList<>();

    /**
     * Unboxed by loadImage, so it must be set, as getView does first, before any image is loaded.
     */
    private Boolean saveFlowEnabled;

    /**
     * Stays null until setItems runs, so addItems can only be used after setItems.
     */
    private List<InfoItem> items;

    public TwoColumnAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The same placeholder drawable covers the loading state, the error state and the save-flow
     * case, so every cell looks the same until a real image arrives.
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        if (!saveFlowEnabled) {
            new ImageLoaderBuilder().into(imageView)
                    .load(imageUrl)
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * Returns the first URL of a comma-separated value, e.g. "a.jpg,b.jpg" gives "a.jpg", a single
     * URL is returned as is, and null or empty gives "".
     */
    private String firstImageUrl(String imageUrls) {
        String src = "";
        if (imageUrls != null && !"".equals(imageUrls)) {
            String s = imageUrls;
            if (s.contains(",")) {
                src = s.split(",")[0];
            } else {
                src = s;
            }
        }
        return src;
    }

    /**
     * Pairs consecutive items. Five items give max = 5 / 2 + 1 = 3 and rows [0,1], [2,3], [4];
     * four items give [0,1], [2,3]; an empty list gives no rows. The new list is assigned to the
     * field only once it is complete.
     */
    private void buildRows(List<InfoItem> items) {
        List<ArrayList<InfoItem>> rows = new ArrayList<>();
        if (items.size() % 2 == 0) {
            for (int i = 0, max = items.size() / 2; i < max; i++) {
                ArrayList<InfoItem> row = new ArrayList<>();
                row.add(items.get(2 * i));
                row.add(items.get(2 * i + 1));
                rows.add(row);
            }
        } else {
            for (int i = 0, max = items.size() / 2 + 1; i < max; i++) {
                ArrayList<InfoItem> row = new ArrayList<>();
                if (i == max - 1) {
                    row.add(items.get(2 * i));
                } else {
                    row.add(items.get(2 * i));
                    row.add(items.get(2 * i + 1));
                }
                rows.add(row);
            }
        }
        this.rows = rows;
    }

    public List<InfoItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, so addItems later appends into it, and rows are rebuilt
     * from it.
     */
    public void setItems(List<InfoItem> items) {
        this.items = items;
        buildRows(this.items);
        notifyDataSetChanged();
    }

    public void addItems(List<InfoItem> items) {
        this.items.addAll(items);
        buildRows(this.items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Refreshed before loadImage runs for either cell in this row.
        saveFlowEnabled = PreferenceHelper.getInstance().getBoolean("issetting_saveflowopen", false);
        final ArrayList<InfoItem> currentRow = rows.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_twopic, parent, false);
        }

        LinearLayout left_linear = (LinearLayout) ViewCacheUtils.findViewCached(convertView, R.id.left_linear);
        LinearLayout right_linear = (LinearLayout) ViewCacheUtils.findViewCached(convertView, R.id.right_linear);
        ImageView left_imageView = (ImageView) ViewCacheUtils.findViewCached(convertView, R.id.left_imageView);
        ImageView right_imageView = (ImageView) ViewCacheUtils.findViewCached(convertView, R.id.right_imageView);
        TextView left_tv = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.left_tv);
        TextView right_tv = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.right_tv);

        // Each image is half of the screen width minus 40dp and two thirds as tall, e.g. on a
        // 1080px screen at density 3, (1080 - 120) / 2 = 480 wide and 480 * 2 / 3 = 320 high. One
        // params object is applied to both images.
        int imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 2;
        int imageHeight = imageWidth * 2 / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        left_imageView.setLayoutParams(lp);
        right_imageView.setLayoutParams(lp);

        // Every row built by buildRows has at least one item, so index 0 always exists.
        InfoItem left_item = currentRow.get(0);
        String left_title = left_item.getTitleText();
        String left_imageUrl = firstImageUrl(left_item.getImageUrl());
        left_tv.setText(left_title);
        loadImage(left_imageView, left_imageUrl);

        if (currentRow.size() == 1) {
            // INVISIBLE rather than GONE keeps the empty right half occupying its space, so the
            // lone left cell stays at column width.
            right_linear.setVisibility(View.INVISIBLE);
        } else if (currentRow.size() == 2) {
            right_linear.setVisibility(View.VISIBLE);
            InfoItem right_item = currentRow.get(1);
            String right_title = right_item.getTitleText();
            String right_imageUrl = firstImageUrl(right_item.getImageUrl());
            right_tv.setText(right_title);
            loadImage(right_imageView, right_imageUrl);
            right_linear.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
            });
        }

        left_linear.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
        });

        return convertView;
    }
}
