/*
 * A vlayout DelegateAdapter section that always holds exactly one row, the static
 * gx_item_consult_robot_default_msg view. The LayoutHelper passed to the constructor decides where
 * the row is placed.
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
 *<p>默认消息适配器</p>
 *
 */

public class DefaultMsgAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;

    public DefaultMsgAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }


    /**
     * vlayout calls this to decide how the section is laid out, so the helper chosen by the caller
     * controls placement.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_consult_robot_default_msg, parent, false);
        return new DefaultMsgHolder(root);
    }

    /**
     * Left empty because the row has no data to bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the section always shows a single default message.
        return 1;
    }

    class DefaultMsgHolder extends RecyclerView.ViewHolder {

        public DefaultMsgHolder(View itemView) {
            super(itemView);
        }
    }
}
