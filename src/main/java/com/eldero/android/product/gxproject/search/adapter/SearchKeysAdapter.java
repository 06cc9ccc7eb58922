/*
 * Shows a list of search keywords as one vlayout block, either as hot keywords or as search
 * history depending on the type given at construction. Each row displays its keyword, and tapping
 * the row passes that keyword string to OnItemClickListener.keyWord.
 */
package com.eldero.android.product.gxproject.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.search.GXSearchKeyBean;

import java.util.List;

public class SearchKeysAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    /**
     * Held as passed, not copied: getItemCount reads its size on every call, so it must be
     * non-null, and the caller must notify the adapter after changing it.
     */
    private List<GXSearchKeyBean> mInfos;
    /**
     * Must be non-null because onCreateViewHolder calls equals on it; "hot" picks the hot layout,
     * and any other value picks the history layout.
     */
    private String type;
    private OnItemClickListener mListener;

    public SearchKeysAdapter(LayoutHelper layoutHelper, List<GXSearchKeyBean> mInfos, String type) {
        this.mLayoutHelper = layoutHelper;
        this.mInfos = mInfos;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder is a KeyHolder, so the instanceof check passes for
        // each row.
        if (holder instanceof KeyHolder) {
            KeyHolder itemHolder = (KeyHolder) holder;
            itemHolder.setData(mInfos.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (type.equals("hot")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_rv_search_hot, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_rv_search_his, parent, false);
        }
        return new KeyHolder(view);
    }

    public class KeyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_key)
        TextView titleTv;
        @BindView(R.id.search_item_rl)
        RelativeLayout search_item_rl;

        public KeyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(GXSearchKeyBean info) {
            titleTv.setText(info.getKeyword());
            // The click handler captures this row's bean and reads mListener when tapped, so
            // setOnItemClickListener may be called after the rows are bound.
            search_item_rl.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.keyWord(info.getKeyword());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void keyWord(String key);
    }
}
