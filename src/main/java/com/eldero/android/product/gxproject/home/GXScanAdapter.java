/*
 * Provides a single-row vlayout section showing a full-width banner image loaded from a URL. Taps
 * on the row go to a ClickListener supplied by the caller. The holder's bindData sets the click
 * handler, sizes the image from the screen width and starts the image load.
 */
package com.eldero.android.product.gxproject.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;

public class GXScanAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned from onCreateLayoutHelper, so DelegateAdapter places this section with the caller's
     * helper.
     */
    protected LayoutHelper layoutHelper;
    private String imageUrl;

    private ClickListener clickListener;

    public GXScanAdapter(LayoutHelper layoutHelper, String imageUrl) {
        this.layoutHelper = layoutHelper;
        this.imageUrl = imageUrl;
    }

    private void loadImage(ImageView imageView, String url) {
        new ImageLoaderBuilder().into(imageView).load(url).build().show();
    }

    /**
     * Must be set before the row is tapped, since the click handler calls it directly.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The section always has exactly one row.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TitleHolder instances.
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.bindData();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_scan_item, parent, false);
        TitleHolder dataHolder = new TitleHolder(view);
        return dataHolder;
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scan_ll)
        LinearLayout scan_ll;
        @BindView(R.id.img_bg)
        ImageView img_bg;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData() {
            scan_ll.setOnClickListener(view -> clickListener.onClick());
            // For a 1080 px wide screen the image becomes 1080 by 273 px, with 10dp margins left
            // and right.
            double width = ScreenUtils.getScreenWidth();
            int padding = DensityUtils.dp2px(10f);
            // image height is 228/900 of the screen width
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width, (int) (0.25333333015441895 * width));
            lp.setMargins(padding, 0, padding, 0);
            img_bg.setLayoutParams(lp);
            GXScanAdapter.this.loadImage(img_bg, imageUrl);
        }
    }

    public interface ClickListener {
        void onClick();
    }

}
