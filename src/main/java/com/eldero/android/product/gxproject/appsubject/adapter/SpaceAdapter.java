/*
 * Adds one spacer row, inflated from space_item, to a vlayout list. The row is laid out by
 * whichever LayoutHelper the caller passes in. Binding does nothing, so the row shows only what
 * the layout itself contains.
 */
package com.eldero.android.product.gxproject.appsubject.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

public class SpaceAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;


    public SpaceAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so the spacer shows up exactly once wherever this adapter
        // sits in the list.
        return 1;
    }

    /**
     * The cast below holds because onCreateViewHolder in this adapter only ever creates
     * SpaceViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //TODO 如果敢展示任何东西视图，请在SpaceViewHolder中处理。
        SpaceViewHolder flowViewHolder = (SpaceViewHolder) holder;
        flowViewHolder.bindData();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper given to the constructor is returned as is, so it decides where the spacer
        // goes and how large it is.
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_item, parent, false);
        return new SpaceViewHolder(view);
    }

    public class SpaceViewHolder extends RecyclerView.ViewHolder {

        public SpaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * This is left empty; any content the spacer row ever shows would be bound here.
         */
        public void bindData() {

        }
    }

}
