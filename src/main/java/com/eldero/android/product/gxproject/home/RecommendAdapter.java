/*
 * Renders one vlayout block in which every ColumnItem given to setItems becomes an image tile
 * inside a single LinearLayout, sized from the screen width. Each bind clears and rebuilds all the
 * tiles. Tapping a tile opens its column through WrapFragmentActivity.startColumn, unless
 * ClickUtils.isFastClick reports a rapid repeat. setItems only swaps the list reference; the tiles
 * change on the next bind.
 */
package com.eldero.android.product.gxproject.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnItem;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends DelegateAdapter.Adapter {

    protected LayoutHelper layoutHelper;

    /**
     * Starts empty, so a bind that happens before setItems draws no tiles.
     */
    private List<ColumnItem> items = new ArrayList<>();

    private Activity activity;

    public RecommendAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
    }

    private void loadImage(ImageView imageView, String url) {
        new ImageLoaderBuilder().into(imageView)
                .url(url)
                .centerCrop()
                .error(R.drawable.general_default_imagebg1_1).load();
    }

    public RecommendHolder createRecommendHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_home_recommend_list, parent, false);
        return new RecommendHolder(view);
    }

    public void bindRecommendHolder(RecommendHolder holder, int position) {
        if (holder instanceof RecommendHolder) {
            holder.fillItems();
        }
    }

    /**
     * Only stores the reference; the tiles change only after the block is bound again, for example
     * after notifyDataSetChanged.
     */
    public void setItems(List<ColumnItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One row carries every item; the item count shows only in how many tiles fillItems adds.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendHolder tempHolder = (RecommendHolder) holder;
        bindRecommendHolder(tempHolder, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecommendHolder(parent, viewType);
    }

    class RecommendHolder extends RecyclerView.ViewHolder {

        private double itemWidth = 0;

        private double itemHeight = 0;

        private LinearLayout container;

        public RecommendHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.recommend_list);
            // Tiles are 60% of the screen width and 0.525 of that high. On a 1080-pixel screen
            // that is 648 by about 340.2, cast to 340 when the layout params are built.
            itemWidth = 6f * ScreenUtils.getScreenWidth() / 10;
            itemHeight = itemWidth * 0.525f;
        }

        public void fillItems() {
            // Clearing first keeps repeated binds from stacking duplicate tiles.
            container.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                ColumnItem columnItem = items.get(i);
                // Inflated with a null parent, so the XML root's layout params are dropped and the
                // explicit size set on the next line is the one used.
                View view = LayoutInflater.from(activity).inflate(R.layout.gx_home_recommend_item, null);
                view.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, (int) itemHeight));
                loadImage(view.findViewById(R.id.recommend_item_iv), columnItem.getImageUrl());
                container.addView(view);

                // columnItem is the loop's own local, so each tile's listener opens its own
                // column.
                view.setOnClickListener(v -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                        WrapFragmentActivity.startColumn(activity,columnItem);
                });
            }
        }
    }

}
