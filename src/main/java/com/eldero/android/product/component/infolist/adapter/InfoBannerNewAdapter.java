/*
 * A single-row vlayout delegate adapter that renders one image carousel. It uses a Banner view or
 * an MZBannerView depending on the style type given at construction. setBannerData supplies image
 * urls and titles, which are bound on each bind. If the "issetting_saveflowopen" preference was
 * true when the adapter was built, every url is swapped for the same local placeholder drawable,
 * so no remote images are loaded. Clicks from either carousel reach the optional
 * OnBannerClickListener by page position.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.BannerImageLoader;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图（资讯类）
 */
public class InfoBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;

    private static final int bannerViewType = 0;

    private static final int mzBannerViewType = 1;

    private List<String> imageUrls = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    /**
     * Scratch list shared by both holder types. In placeholder mode it is cleared and refilled on
     * each bind, so it holds one placeholder per url.
     */
    private List<Integer> resolvedImages = new ArrayList<>();

    private OnBannerClickListener listener;

    private String styleType;

    /**
     * Read once in the constructor, so a later change to the preference does not affect an
     * existing adapter.
     */
    private Boolean saveFlowOpen;

    public InfoBannerNewAdapter(LayoutHelper layoutHelper, String stype) {
        this.layoutHelper = layoutHelper;
        saveFlowOpen = PreferenceHelper.getInstance().getBoolean("issetting_saveflowopen", false);
        this.styleType = stype;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list references directly and rebinds the single row.
     */
    public void setBannerData(List<String> imageUrls, List<String> titles) {
        this.imageUrls = imageUrls;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the carousel, whatever the number of images.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // "8" selects the MZ carousel. "7", null and any other value fall back to the plain
        // banner.
        if ("7".equals(styleType)) {
            return bannerViewType;
        } else if ("8".equals(styleType)) {
            return mzBannerViewType;
        } else {
            return bannerViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bindData(imageUrls, titles);
        } else if (holder instanceof BannerMzHolder){
            ((BannerMzHolder) holder).bindData(imageUrls, titles);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == bannerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            return new BannerHolder(view);
        } else if (viewType == mzBannerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false);
            return new BannerMzHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            return new BannerHolder(view);
        }
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        Banner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int screenW = ScreenUtils.getScreenWidth();
            // Half the screen width gives a 2:1 frame. For example, a 1080 px wide screen gives a
            // 540 px tall banner.
            int bh = screenW / 2;
            banner.getLayoutParams().height = bh;
            //设置banner样式
            banner.setBannerStyle(1);
            //设置图片加载器
            banner.setImageLoader(new BannerImageLoader());
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(AppConfig.BANNER_DELAY_MS);
            banner.setIndicatorGravity(6);

        }

        public void bindData(List<String> imageUrls, List<String> titles) {

            // The images must be set before start() below, because the titles follow them and
            // start() is called last.
            if (!saveFlowOpen){
                //设置图片集合
                banner.setImages(imageUrls);
            } else {
                //设置图片集合
                resolvedImages.clear();
                for (int i=0; i<imageUrls.size(); i++) {
                    resolvedImages.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(resolvedImages);
            }

            //banner设置方法全部调用完毕时最后调用
            banner.setBannerTitles(titles);
            banner.start();
            // The click handler is replaced on every bind. It reads the adapter's listener at
            // click time, so a listener set after binding still receives clicks.
            banner.setOnBannerListener(position -> {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            });
        }
    }

    class BannerMzHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        MZBannerView banner;

        public BannerMzHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // For example, a 1080 px screen at 3x density, where 60dp is 180 px, gives (1080 -
            // 180) / 2 = 450 px.
            int bh = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60.0F)) / 2;
            banner.getLayoutParams().height = bh;
            banner.setIndicatorVisible(false);
        }

        public void bindData(List<String> imageUrls, List<String> titles) {
            if (!saveFlowOpen){
                //设置图片集合
                banner.setPages(imageUrls, () -> new InfoBannerNewAdapter.MzBannerViewHolder());
            } else {
                //设置图片集合
                resolvedImages.clear();
                for (int i=0; i<imageUrls.size(); i++) {
                    resolvedImages.add(R.drawable.general_default_imagebg2_1);
                }
                LogUtils.log("=" + resolvedImages.size());
                // Each page receives an Integer drawable id, which MzBannerViewHolder.bindView
                // loads as a resource.
                banner.setPages(resolvedImages, () -> new InfoBannerNewAdapter.MzBannerViewHolder());
            }
            banner.start();
        }
    }

    /**
     * Page holder for MZBannerView. createView must run before bindView, because it is what
     * assigns imageView.
     */
    class MzBannerViewHolder implements MZViewHolder<Object> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View banner = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = banner.findViewById(R.id.banner_image);
            return banner;
        }

        @Override
        public void bindView(Context context, int position, Object data) {
            // The click reports this page's position and reads the adapter's current listener at
            // click time.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            });
            // Images are center-cropped and then given 20 px rounded corners. The placeholder is
            // shown on error, and the transformed result is cached on disk.
            RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // An Integer is loaded as a drawable resource id. Anything else is cast to String as a
            // url, so other types would throw ClassCastException.
            if (data instanceof Integer) {
                Glide.with(context).load((Integer)data).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(imageView);
            } else {
                Glide.with(context).load((String) data).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(imageView);
            }
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
