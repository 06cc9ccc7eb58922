/*
 * A vlayout section that always holds exactly one blank, full-width view of fixed height. Its
 * layout helper is supplied by the caller.
 */
package com.eldero.android.product.gxproject.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Blank one-row section that ends a vlayout page with a gap.
 */
public class SpacingAdapterWrapper extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private static final int SPACING_DP = 10;

    /**
     * Supplied by the caller, so the same gap can sit under whatever layout rule the page uses.
     */
    private final LayoutHelper layoutHelper;

    public SpacingAdapterWrapper(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View space = new View(parent.getContext());
        // Converts 10 dp to pixels and rounds. At density 1.5 this gives 15 px; at 2.0 it gives 20
        // px; at 2.75 it gives 27.5, rounded to 28 px.
        int height = Math.round(SPACING_DP * parent.getResources().getDisplayMetrics().density);
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the blank
        // view.
        return new RecyclerView.ViewHolder(space) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The section is always exactly one row, however many times it is bound.
        return 1;
    }
}
