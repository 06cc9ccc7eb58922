/*
 * Adapts a list of info items for a ListView and chooses among four row layouts: a top card, a row
 * with a left picture, a text-only row and a column header row. getItemViewType picks the layout
 * from the item's title id, the previous item's title id and whether an image URL is present, and
 * it also refreshes the flow-saving preference. getView then inflates or reuses the matching
 * layout, looks up child views through ViewCacheUtils, and binds title, formatted time, source and
 * image. loadImage reads the flag that getItemViewType last stored, so getView calls
 * getItemViewType before it binds anything. setItems replaces the whole list and redraws.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.rx.ViewCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class CardInfoAdapter extends BaseAdapter {

    /**
     * View type ids. They must stay within 0 to getViewTypeCount() - 1, because ListView uses them
     * to index its recycled views.
     */
    private final int TYPE_TOP = 0;
    private final int TYPE_LEFT_PIC = 1;
    private final int TYPE_NO_PIC = 2;
    private final int TYPE_COLUMN = 3;
    private List<InfoItem> items;
    /**
     * Density scale and screen size in pixels, filled once by the constructor from the activity's
     * default display.
     */
    double scale;
    int screenHeight, screenWidth;
    private Activity activity;
    /**
     * Flow-saving setting, which is null until getItemViewType first runs. loadImage unboxes it,
     * so it depends on that call having happened earlier.
     */
    private Boolean saveFlowOpen;

    public CardInfoAdapter(Activity activity) {
        this.items = new ArrayList<>();
        this.activity = activity;
        initScreenMetrics();
    }

    /**
     * With flow saving on, no network request is made and only the placeholder drawable is shown.
     * Otherwise the URL is loaded, and the same drawable serves as both placeholder and error
     * image.
     */
    private void loadImage(ImageView imageView, String url) {
        if (!saveFlowOpen) {
            new ImageLoaderBuilder().setImageView(imageView)
                    .setUrl(url)
                    .setPlaceholder(R.drawable.general_default_imagebg2_1)
                    .setError(R.drawable.general_default_imagebg2_1)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    private void initScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Converts dpi to a multiplier against the 160 dpi baseline. For example, 480 dpi gives
        // 3.0.
        scale = dm.densityDpi / 160.0;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    public List<InfoItem> getItems() {
        return items;
    }

    /**
     * The given list is kept by reference, so later changes to it show up on the next redraw.
     */
    public void setItems(List<InfoItem> items) {
        this.items = items;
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
    public int getItemViewType(int position) {
        // The preference is read on every call, so a changed setting applies to each row bound
        // from then on.
        saveFlowOpen = PreferenceHelper.getInstance().getBoolean("issetting_saveflowopen", false);
        String imageUrl = items.get(position).getImageUrl();
        String titleId = items.get(position).getTitleId();
        // Items with no title id are column headers. An item with a title id becomes a top card
        // when the item before it is a header; otherwise it becomes a picture row or a text row
        // depending on its image URL. Example: [header, A with image, B without image] gives types
        // 3, 0, 2.
        if (titleId == null || "".equals(titleId)) {
            return TYPE_COLUMN;
        } else {
            if (position > 0) {
                String titleId1 = items.get(position - 1).getTitleId();
                if (titleId1 == null) {
                    return TYPE_TOP;
                }
                if ("".equals(titleId1)) {
                    return TYPE_TOP;
                } else {
                    if (StringUtils.isEmpty(imageUrl)) {
                        return TYPE_NO_PIC;
                    } else {
                        return TYPE_LEFT_PIC;
                    }
                }
            } else {
                // Position 0 has no predecessor, so an item there with a title id uses the picture
                // row even when it has no image URL.
                return TYPE_LEFT_PIC;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four type ids declared above.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        InfoItem item = items.get(position);
        String imageUrl = item.getImageUrl();
        String time = item.getPublishTime();
        String title = item.getTitleText();
        String source = item.getSourceName();
        ImageView iv;
        TextView tvTitle;
        TextView tvTime;
        switch (viewType) {
            case TYPE_TOP:
                // A recycled convertView is reused as is. Because ListView only passes back views
                // of the same type, the layout already matches.
                convertView = convertView == null ? LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_top, null) : convertView;

                iv = ViewCacheUtils.findViewCached(convertView, R.id.card_item_image);
                tvTitle = ViewCacheUtils.findViewCached(convertView, R.id.card_item_title);
                tvTime = ViewCacheUtils.findViewCached(convertView, R.id.card_item_time);
                RelativeLayout r1 = ViewCacheUtils.findViewCached(convertView, R.id.card_bottom_r1);
                // publishTime is parsed as a long before formatting, so a non-empty value must be
                // numeric or Long.parseLong throws. A null or empty value is shown unchanged.
                time = time != null && !"".equals(time) ? TimeUtil.formatTime(Long.parseLong(time)) : time;
                // A comma-separated URL list is reduced to its first entry. For example,
                // "a.jpg,b.jpg" becomes "a.jpg".
                if (imageUrl != null && imageUrl.contains(",")) {
                    String[] images = imageUrl.split(",");
                    imageUrl = images[0];
                }

                tvTitle.setText(title);
                tvTime.setText(time);
                loadImage(iv, imageUrl);
                break;

            case TYPE_LEFT_PIC:
                convertView = convertView == null ? LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_leftpic, null) : convertView;
                iv = ViewCacheUtils.findViewCached(convertView, R.id.card_infolist_item_image);
                tvTitle = ViewCacheUtils.findViewCached(convertView, R.id.card_infolist_item_title);
                tvTime = ViewCacheUtils.findViewCached(convertView, R.id.card_infolist_item_time);
                TextView tvFrom = ViewCacheUtils.findViewCached(convertView, R.id.card_infolist_item_source);
                time = time != null && !"".equals(time) ? TimeUtil.formatTime(Long.parseLong(time)) : time;
                if (imageUrl != null && imageUrl.contains(",")) {
                    String[] images = imageUrl.split(",");
                    imageUrl = images[0];
                }

                tvTitle.setText(title);
                tvTime.setText(time);
                tvFrom.setText(source);
                loadImage(iv, imageUrl);
                break;

            case TYPE_NO_PIC:
                // Text-only rows bind title, time and source, and they load no image.
                convertView = convertView == null ? LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_nopic, null) : convertView;
                tvTitle = ViewCacheUtils.findViewCached(convertView, R.id.card_infolist_item_title);
                tvTime = ViewCacheUtils.findViewCached(convertView, R.id.card_infolist_item_time);
                TextView tvFrom1 = ViewCacheUtils.findViewCached(convertView, R.id.card_infolist_item_source);
                time = time != null && !"".equals(time) ? TimeUtil.formatTime(Long.parseLong(time)) : time;
                //直接设置属性
                tvTitle.setText(title);
                tvTime.setText(time);
                tvFrom1.setText(source);
                break;

            case TYPE_COLUMN:
                convertView = convertView == null ? LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_column, null) : convertView;
                LinearLayout llTop = ViewCacheUtils.findViewCached(convertView, R.id.card_top_ll);
                TextView tvColTitle = ViewCacheUtils.findViewCached(convertView, R.id.card_title);
                TextView tvColTime = ViewCacheUtils.findViewCached(convertView, R.id.card_time);
                time = time != null && !"".equals(time) ? TimeUtil.formatTime(Long.parseLong(time)) : time;
                // infoType decides which parts of the header row are visible.
                String type = item.getInfoType();
                //0、1都展示日期,0展示标题，1不展示
                if ("0".equals(type)) {
                    llTop.setVisibility(View.VISIBLE);
                    tvColTitle.setVisibility(View.VISIBLE);
                    tvColTime.setVisibility(View.VISIBLE);
                    tvColTitle.setText(item.getDataType());
                } else if ("1".equals(type)) {
                    llTop.setVisibility(View.VISIBLE);
                    tvColTitle.setVisibility(View.GONE);
                    tvColTime.setVisibility(View.VISIBLE);
                } else if ("2".equals(type)) {
                    // Type "2" shows the data type as the title and hides the time. It leaves the
                    // switch before the time text is set.
                    llTop.setVisibility(View.VISIBLE);
                    tvColTitle.setVisibility(View.VISIBLE);
                    tvColTime.setVisibility(View.GONE);
                    tvColTitle.setText(item.getDataType());
                    break;
                } else if ("3".equals(type)) {
                    // Type "3" hides the whole header row, and any other value changes nothing.
                    llTop.setVisibility(View.GONE);
                    break;
                } else {
                    break;
                }
                // Reached only for types "0" and "1", the two that show the time.
                tvColTime.setText(time);
                break;
        }
        return convertView;
    }

}
