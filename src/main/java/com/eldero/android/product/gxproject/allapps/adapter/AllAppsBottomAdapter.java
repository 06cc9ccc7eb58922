/*
 * Supplies a single fixed-height row to a vlayout DelegateAdapter, for spacing or a footer in the
 * composed list. The height given to the constructor is clamped to zero or more and applied to the
 * row's inner container as each holder is built. The row carries no data, so binding does nothing.
 */
package com.eldero.android.product.gxproject.allapps.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

public class AllAppsBottomAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper layoutHelper;

    /**
     * Read by each BottomHolder as it is constructed; a negative argument is stored as 0, e.g. -8
     * gives 0.
     */
    private int height = 0;

    public AllAppsBottomAdapter(LayoutHelper layoutHelper, int height) {
        this.layoutHelper = layoutHelper;
        this.height = height < 0 ? 0 : height;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gx_item_all_apps_bootom, parent, false);
        return new BottomHolder(rootView);
    }

    class BottomHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public BottomHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.ll_item);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // LayoutParams height is in pixels, so the container takes exactly the stored height.
            params.height = height;
            container.setLayoutParams(params);
        }

    }
}
