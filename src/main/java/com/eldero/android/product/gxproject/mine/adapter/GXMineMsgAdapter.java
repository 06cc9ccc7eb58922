/*
 * Supplies one fixed row of six message-area shortcuts to a vlayout DelegateAdapter and passes
 * each tap to a MsgClickListener. onCreateViewHolder inflates the row, and ButterKnife fills the
 * Holder's fields. onBindViewHolder then attaches the click handlers. The handlers call the
 * adapter's listener without a null check, so setListener must run before the row can be tapped.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

public class GXMineMsgAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private MsgClickListener listener;

    public void setListener(MsgClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays the section out as one item, which matches the fixed count from
        // getItemCount.
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_user_msg, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        viewHolder.bindClicks();
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    /**
     * Non-static so its click handlers can reach the adapter's listener field.
     */
    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_user_msg)
        TextView txt_user_msg;
        @BindView(R.id.txt_favorite)
        TextView txt_favorite;
        @BindView(R.id.txt_foot)
        TextView txt_foot;
        @BindView(R.id.txt_bill)
        TextView txt_bill;
        @BindView(R.id.txt_order)
        TextView txt_order;
        @BindView(R.id.txt_user_check)
        TextView txt_user_check;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindClicks() {
            // The handlers are attached again on every bind and replace the previous ones. Each
            // lambda reads listener when tapped, not when bound, so a later setListener takes
            // effect without a rebind.
            txt_user_check.setOnClickListener(v -> {
                listener.onUserCheckClick();
            });
            txt_user_msg.setOnClickListener(v -> {
                listener.onUserMsgClick();
            });
            txt_favorite.setOnClickListener(v -> {
                listener.onFavoriteClick();
            });
            txt_foot.setOnClickListener(v -> {
                listener.onFootClick();
            });
            txt_bill.setOnClickListener(v -> {
                listener.onBillClick();
            });
            txt_order.setOnClickListener(v -> {
                listener.onOrderClick();
            });


        }
    }


    public interface MsgClickListener {
        public void onUserCheckClick();

        public void onUserMsgClick();

        public void onFavoriteClick();

        public void onFootClick();

        public void onBillClick();

        public void onOrderClick();
    }


}
