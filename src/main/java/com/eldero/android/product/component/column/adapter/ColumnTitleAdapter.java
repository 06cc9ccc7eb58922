/*
 * Supplies a single title row to a vlayout DelegateAdapter, placed by the LayoutHelper passed in.
 * The row shows the title, and shows a "more" link only when a category id is set. A click on the
 * link goes to the MoreClickListener if one is registered; otherwise it opens AllAppsActivity for
 * that category through the stored activity. The two-argument constructor keeps the empty default
 * category id, so its row shows no link.
 */
package com.eldero.android.product.component.column.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.allapps.activity.AllAppsActivity;

public class ColumnTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private MoreClickListener moreListener;
    private String title;
    protected LayoutHelper layoutHelper;
    /**
     * An empty value means no "more" link is shown.
     */
    private String categoryId="";
    private Activity activity;

    public ColumnTitleAdapter(LayoutHelper layoutHelper,String title){
        this.layoutHelper=layoutHelper;
        this.title = title;
    }

    public ColumnTitleAdapter(LayoutHelper layoutHelper, String title, String categoryId, Activity activity){
        this.layoutHelper=layoutHelper;
        this.title = title;
        this.categoryId=categoryId;
        this.activity=activity;
    }

    /**
     * A listener set here takes precedence over opening AllAppsActivity.
     */
    public void setMoreListener(MoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row: the title itself.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder){
            ((TitleHolder)holder).bindTitle(title);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so that RecyclerView can add the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_title_item,parent,false);
        return new TitleHolder(view);
    }


    public class TitleHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.column_title_tv)
        TextView titleTv;

        @BindView(R.id.tx_apps_more)
        TextView appMore;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindTitle(String title) {
            titleTv.setText(title);
            // Example: categoryId "12" shows the link and wires the click, while "" takes the else
            // branch and hides the link.
            if (!StringUtils.isEmpty(ColumnTitleAdapter.this.categoryId)) {
                appMore.setVisibility(View.VISIBLE);
                appMore.setOnClickListener(v -> {
                    // Taps that ClickUtils judges too fast are dropped.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (moreListener != null) {
                        moreListener.onMoreClick();
                    } else {
                        // With no listener and no activity, the click does nothing.
                        if (activity != null) {
                            AllAppsActivity.start(activity, ColumnTitleAdapter.this.categoryId);
                        }
                    }
                });
            } else {
                // The link is hidden explicitly, so the row never offers a link without a category
                // to open.
                appMore.setVisibility(View.GONE);
            }
        }
    }

    public interface MoreClickListener{

        void onMoreClick();
    }

}
