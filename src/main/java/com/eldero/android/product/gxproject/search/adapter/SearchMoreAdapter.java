/*
 * Adds a single see-more row to a vlayout list for one result kind. The row text and its click
 * handler are set once in the TitleHolder constructor from type, so onBindViewHolder has nothing
 * left to do. A tap hands type back through OnClickListener.appMore.
 */
package com.eldero.android.product.gxproject.search.adapter;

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
import com.eldero.android.product.R;

public class SearchMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    private String type;
    private OnClickListener mListener;

    public SearchMoreAdapter(LayoutHelper layoutHelper, String type) {
        this.mLayoutHelper = layoutHelper;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // The block always holds exactly one row, whatever type is.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_rv_search_info_more, parent, false);
        return new TitleHolder(view);
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView titleTv;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // type must be non-null; "app" and "matter" get their own labels, and any other value,
            // including "info", falls to the remaining label.
            if (type.equals("app")) {
                titleTv.setText("查看更多服务应用");
            } else if (type.equals("matter")) {
                titleTv.setText("查看更多事项服务");
            } else {
                titleTv.setText("查看更多政策法规");
            }
            titleTv.setOnClickListener(view -> {
                // Taps that ClickUtils.isFastDoubleClick flags are ignored, and mListener is read
                // at tap time, so setOnClickListener may come after the row is created.
                if (ClickUtils.isFastDoubleClick()){
                    return;
                }
                if (mListener != null) {
                    mListener.appMore(type);
                }
            });
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mListener = onClickListener;
    }

    public interface OnClickListener {
        void appMore(String type);
    }
}
