/*
 * A vlayout DelegateAdapter section that shows one row of the gx_item_consult_robot_btn layout,
 * placed by the LayoutHelper given to the constructor. No data is bound and no click handling is
 * attached here.
 */
package com.eldero.android.product.gxproject.consult;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

/**
 *<p>按钮行适配器</p>
 *
 */

public class RobotButtonAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;
    public RobotButtonAdapter(LayoutHelper layoutHelper) {

        this.layoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_consult_robot_btn, parent, false);
        return new ButtonHolder(root);
    }

    /**
     * Nothing to bind; the row is shown exactly as inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always one row, so the section appears once regardless of data.
        return 1;
    }

    class ButtonHolder extends RecyclerView.ViewHolder {

        public ButtonHolder(View itemView) {
            super(itemView);
        }
    }
}
