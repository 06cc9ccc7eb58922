/*
 * Grid adapter for InfoItem cells laid out by a vlayout LayoutHelper, each showing a title and one
 * image. If the "issetting_saveflowopen" preference was true at construction, cells show a fixed
 * placeholder instead of loading the item's url.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.LayoutHelperAdapter;
import com.eldero.android.product.component.infolist.InfoItem;

/**
 * infoList列表Adapter
 */

public class InfoListGridAdapter extends LayoutHelperAdapter<InfoItem> {

    private boolean saveFlowOpen;

    public InfoListGridAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
        saveFlowOpen = PreferenceHelper.getInstance().getBoolean("issetting_saveflowopen", false);
    }

    private void loadImage(ImageView imageView, String url) {
        // Remote loading crops to fill the view and shows the same drawable both while loading and
        // on error.
        if (!saveFlowOpen) {
            new ImageLoaderBuilder().setImageView(imageView).setUrl(url).centerCrop().setPlaceholder(R.drawable.general_default_imagebg3_2).setError(R.drawable.general_default_imagebg3_2).show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.infolist_grid_item;
    }

    @Override
    public BaseViewHolder<InfoItem> createViewHolder(View view, int viewType) {
        return new GridHolder(view);
    }

    class GridHolder extends BaseViewHolder<InfoItem> {

        @BindView(R.id.grid_item_image)
        ImageView mImageView;
        @BindView(R.id.grid_item_title)
        TextView titleTv;

        public GridHolder(View itemView) {
            super(itemView);
            // For example, a 1080 px screen at 3x density, where 34dp is 102 px, gives (1080 -
            // 102) / 2 = 489 px wide cells with a 326 px tall image, a 3:2 ratio.
            int itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34.0F)) / 2;
            mImageView.getLayoutParams().height = (itemWidth * 2) / 3;
        }

        @Override
        public void bindData(final InfoItem data, final int pos) {
            titleTv.setText(data.getTitleText());
            String url;
            String urlSource = data.getImageUrl();
            // Only the first of several comma-separated urls is loaded. An empty source passes an
            // empty url, so the loader falls back to its error placeholder.
            if (!StringUtils.isEmpty(urlSource)) {
                if (urlSource.contains(",")) {
                    url = urlSource.split(",")[0];
                } else {
                    url = urlSource;
                }
            } else {
                url = "";
            }
            loadImage(mImageView, url);
        }
    }

}
