/*
 * Provides one vlayout section holding a single swipeable card carousel, with a row of dots under
 * it and a link to see more. setCards stores the MineAppSettings list and redraws. Each bind of
 * the CardHolder rebuilds the dots from that list and passes the same list to the MZBannerView,
 * which creates a BannerCardHolder for each page to fill in images and text. The dots are kept in
 * an adapter-level list that both the page-change listener and refreshIndicators use. Clicks on
 * the more link and on a card image go through CardClickListener.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.mine.model.MineAppSettings;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GXMineCardAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<MineAppSettings> cards = new ArrayList<>();
    /**
     * Dot views in page order, where index i stands for card i; the list is rebuilt on every bind
     * and read by the page-change listener.
     */
    private ArrayList<ImageView> indicators = new ArrayList<>();

    private CardClickListener listener;

    public interface CardClickListener {
        void onMoreClick();

        void onItemClick(int position);
    }

    public void setCards(List<MineAppSettings> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always one item: the whole carousel is a single row, however many cards there are,
        // including none.
        return 1;
    }

    /**
     * Every bind, including the one that setCards triggers, rebuilds the dots and banner pages
     * from the current cards.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CardHolder) holder).refreshIndicators();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out exactly one item, which matches getItemCount.
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_card_item, parent, false);
        return new CardHolder(view);
    }

    class CardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_indicator_container)
        LinearLayout indicatorLl;
        @BindView(R.id.item_card)
        MZBannerView banner;
        @BindView(R.id.more_arraw_iv)
        TextView more_arraw_iv;

        public CardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            int screenWidth = ScreenUtils.getScreenWidth();
            // The card is half of the screen width minus 30dp, with a 2:3 width-to-height ratio.
            // On a 1080px screen at density 3, 30dp is 90px, so width is 495 and height is 1485/2
            // = 742 after integer division.
            int width = (screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30.0f)) / 2;
            int height = width * 3 / 2;
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.width = width;
            params.height = height;

            // The banner's own indicator is hidden because this adapter draws its own dots in
            // indicatorLl.
            banner.setIndicatorVisible(false);
            //设置轮播自动间隔时间
            banner.setDelayedTime(AppConfig.BANNER_DELAY_MS);
            banner.setPageMargin(0, DensityUtils.dp2px(30.0f));
            // Added once per holder here, so rebinding does not stack listeners.
            banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Only the dot whose index equals the reported page gets the selected
                    // drawable; if the position is not a valid index, every dot shows as normal.
                    for (int i = 0; i < indicators.size(); i++) {
                        if (i == position) {
                            indicators.get(i).setImageResource(R.drawable.mine_card_indicator_selected);
                        } else {
                            indicators.get(i).setImageResource(R.drawable.mine_card_indicator_normal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            more_arraw_iv.setOnClickListener(v -> {
                // Taps that ClickUtils.isFastClick flags are dropped, and so are taps made while
                // no listener is set.
                if (ClickUtils.isFastClick() || listener == null) return;
                listener.onMoreClick();
            });
        }

        public void refreshIndicators() {
            // Old dots are removed from both the layout and the list first; without this, each
            // rebind would append another full set.
            indicatorLl.removeAllViews();
            indicators.clear();
            for (int i = 0; i < cards.size(); i++) {
                ImageView imgv = new ImageView(banner.getContext());
                // Padding is in pixels, 6 on each side, so dot spacing changes with screen
                // density.
                imgv.setPadding(6, 0, 6, 0);
                // The first dot starts selected until the page-change listener reports another
                // page.
                if (i == 0) {
                    imgv.setImageResource(R.drawable.mine_card_indicator_selected);
                } else {
                    imgv.setImageResource(R.drawable.mine_card_indicator_normal);
                }
                indicators.add(imgv);
                indicatorLl.addView(imgv);
            }
            // The banner receives the same cards list and builds each page through a new
            // BannerCardHolder. start is then called, with the rotation delay set earlier from
            // BANNER_DELAY_MS.
            banner.setPages(cards, BannerCardHolder::new);
            banner.start();
        }
    }

    /**
     * Fills one carousel page: createView inflates the page once and keeps its child views in
     * fields, and onBind fills those views from one MineAppSettings.
     */
    class BannerCardHolder implements BannerViewHolder<Object> {
        private ImageView bgImage;
        private ImageView icon;
        private TextView deptText;
        private TextView nameText;
        private TextView actsText;
        private TextView releaseText;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_card_image_item, null);
            bgImage = view.findViewById(R.id.img_card_bg);
            icon = view.findViewById(R.id.img_card_ic);
            deptText = view.findViewById(R.id.txt_card_dept);
            nameText = view.findViewById(R.id.txt_card_name);
            actsText = view.findViewById(R.id.txt_card_acts);
            releaseText = view.findViewById(R.id.txt_card_isrele);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object obj) {
            MineAppSettings data = (MineAppSettings)obj;
            // The click reports the position given to this onBind call.
            bgImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            // Images are center-cropped and then given 20px rounded corners. The error drawable
            // shows if loading fails, and only the transformed result is cached on disk.
            RequestOptions optionsImg = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // When getLogo is empty, the background uses the value of getCount as its image source
            // instead.
            if (StringUtils.isEmpty(data.getLogo())) {
                Glide
                        .with(context)
                        .load(data.getCount())
                        .apply(optionsImg)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(bgImage);
            } else {
                Glide
                        .with(context)
                        .load(data.getLogo())
                        .apply(optionsImg)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(bgImage);
            }

            RequestOptions optionsIcon = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.lightapp_placeholder_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // The icon uses the same kind of fallback: getSort is loaded when getType is empty,
            // and each load uses a 400ms cross-fade.
            if(StringUtils.isEmpty(data.getType())){
                Glide
                        .with(context)
                        .load(data.getSort())
                        .apply(optionsIcon)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(icon);
            }else{
                Glide
                        .with(context)
                        .load(data.getType())
                        .apply(optionsIcon)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(icon);
            }

            deptText.setText(data.getAppId());
            nameText.setText(data.getUrl());
            // Each tag gets a leading dot and three trailing spaces, then the result is trimmed.
            // Tags a and b give ".a   .b", and no tags give an empty string.
            String actText = "";
            for (String item : data.getTags()) {
                actText += "." + item + "   ";
            }
            actsText.setText(actText.trim());
            releaseText.setText(data.isEnabled() ? "已关联" : "未关联");//是否关联事项
        }
    }
}
