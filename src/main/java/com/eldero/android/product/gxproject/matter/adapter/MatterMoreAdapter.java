/*
 * Supplies exactly one row to a vlayout DelegateAdapter: a "more" entry whose click opens
 * MatterListActivity for the current column with list type "all". The layout helper passed in is
 * handed back unchanged to decide where the row is placed. setColumnId swaps the column and
 * rebinds the row.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.matter.activity.MatterListActivity;

public class MatterMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;
    private String columnId = "";
    private String defaultTitle = "";
    private Activity activity;

    public MatterMoreAdapter(LayoutHelper layoutHelper, String columnId, Activity activity) {
        this.layoutHelper = layoutHelper;
        this.columnId = columnId;
        this.activity = activity;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, whatever the column id.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bind(this.columnId);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper object on every call, so the placement chosen by the caller is
        // kept.
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matter_more_item, parent, false);
        return new TitleHolder(view);
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_matter_more)
        RelativeLayout rl_matter_more;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String title) {
            // The title argument is unused. The listener reads the adapter's columnId field when
            // the click happens, not when the row is bound, so a new column takes effect even
            // before the rebind. The fourth argument is always null.
            rl_matter_more.setOnClickListener(v -> {
                MatterListActivity.start(activity, columnId, "all", null);
            });

        }
    }
}
