/*
 * Supplies a single header row to a vlayout DelegateAdapter with the given title. The row shows
 * tx_apps_more_with_image only when style equals "card". In that case it also wires that view and
 * column_titile_iv to the CardClickListener's onMoreClick and onTitleClick. Any other style,
 * including the empty default, hides both "more" texts. Each constructor sets the title and the
 * layout helper; the last two also set the style and either the activity or the category id.
 */
package com.eldero.android.product.component.column.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;

public class ColumnTitleNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private CardClickListener moreListener;
    private String title;
    /**
     * Empty by default, so the two-argument constructor gives a plain title row with both "more"
     * texts hidden.
     */
    private String style = "";
    protected LayoutHelper layoutHelper;
    private String categoryId;
    private Activity activity;

    public ColumnTitleNewAdapter(LayoutHelper layoutHelper, String title){
        this.layoutHelper=layoutHelper;
        this.title = title;
    }

    public ColumnTitleNewAdapter(LayoutHelper layoutHelper, String title, String style, Activity activity){
        this.layoutHelper=layoutHelper;
        this.title = title;
        this.style=style;
        this.activity=activity;
    }

    public ColumnTitleNewAdapter(LayoutHelper layoutHelper, String title, String style, String categoryId){
        this.layoutHelper=layoutHelper;
        this.title = title;
        this.style=style;
        this.categoryId=categoryId;
    }

    /**
     * Clicks are forwarded only if a listener is set by the time the user taps. Without one, both
     * click handlers return without effect.
     */
    public void setMoreListener(CardClickListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    /**
     * Every holder here comes from onCreateViewHolder below, so the cast to TitleHolder holds for
     * this adapter's rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TitleHolder)holder).bindTitle(title);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_column_title_item,parent,false);
        return new TitleHolder(view);
    }


    public class TitleHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.column_title_tv)
        TextView titleTv;

        @BindView(R.id.column_title_iv)
        ImageView titleIv;

        @BindView(R.id.tx_apps_more)
        TextView appMore;

        @BindView(R.id.column_titile_iv)
        TextView column_titile_iv;

        @BindView(R.id.tx_apps_more_with_image)
        TextView tx_apps_more_with_image;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindTitle(String title) {
            titleTv.setText(title);
            // Example: style "card" shows tx_apps_more_with_image and sets both click listeners,
            // while "list" or "" goes to the else branch.
            if (!StringUtils.isEmpty(ColumnTitleNewAdapter.this.style) && ColumnTitleNewAdapter.this.style.equals("card")) {
                if (ColumnTitleNewAdapter.this.style.equals("card")){
                    tx_apps_more_with_image.setVisibility(View.VISIBLE);
                }

                tx_apps_more_with_image.setVisibility(View.VISIBLE);

                // A click on the "more" text calls onMoreClick, unless ClickUtils judges the tap
                // too fast.
                tx_apps_more_with_image.setOnClickListener(v -> {
                    if (ClickUtils.isFastClick()) {
                        //防止快速点击
                        return;
                    }
                    if (moreListener != null) {
                        moreListener.onMoreClick();
                    }


                });

                // column_titile_iv gets a click listener only in the card style. Its visibility is
                // left as the layout sets it.
                column_titile_iv.setOnClickListener(v -> {
                    if (ClickUtils.isFastClick()) {
                        //防止快速点击
                        return;
                    }
                    if (moreListener != null) {
                        moreListener.onTitleClick();
                    }
                });

            } else {
                // In the card branch, appMore's visibility is not touched; it is changed only
                // here.
                appMore.setVisibility(View.GONE);
                tx_apps_more_with_image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the owner of a card-style row: onMoreClick serves the "more" text and
     * onTitleClick serves column_titile_iv.
     */
    public interface CardClickListener{

        void onMoreClick();
        void onTitleClick();
    }


}
