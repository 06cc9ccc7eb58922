/*
 * Supplies one title row to a vlayout DelegateAdapter section. The single view holder shows the
 * title text and, when a right-hand value was given, a tappable label beside it. The layout helper
 * passed to a constructor is handed back unchanged from onCreateLayoutHelper. Taps on the label
 * pass the stored right value to whichever listener is set at tap time.
 */
package com.eldero.android.product.gxproject.search.adapter;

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

public class TitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public static String CLEAR = "清空";
    private String title;
    private String right;
    private Activity activity;
    protected LayoutHelper mLayoutHelper;
    private OnClickListener mListener;

    public TitleAdapter(LayoutHelper layoutHelper, String title) {
        this.mLayoutHelper = layoutHelper;
        this.title = title;
    }

    public TitleAdapter(LayoutHelper layoutHelper, String title, String right, Activity activity) {
        this.mLayoutHelper = layoutHelper;
        this.title = title;
        this.activity = activity;
        this.right = right;
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one row, so onBindViewHolder only sees position 0 and
        // ignores the position argument.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).setData(title);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching because the RecyclerView attaches the row view itself.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_title_item, parent, false);
        return new TitleHolder(contentView);
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_title_tv)
        TextView titleTv;
        @BindView(R.id.tx_apps_more)
        TextView appMore;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(String data) {
            titleTv.setText(data);
            // The two-argument constructor leaves right null, so that path reaches this check with
            // null; an empty value hides the label so the row shows only the title.
            if (StringUtils.isEmpty(right)) {
                appMore.setVisibility(View.GONE);
            } else {
                // Only a right value equal to CLEAR shows CLEAR; any other non-empty value shows
                // the generic label, yet the listener still receives the original string, e.g.
                // right "abc" shows the generic label and reports "abc".
                if (right.equals(CLEAR)) {
                    appMore.setText(CLEAR);
                } else {
                    appMore.setText("更多");
                }
                appMore.setVisibility(View.VISIBLE);
                appMore.setOnClickListener(view -> {
                    // Taps that ClickUtils judges too fast are dropped, and mListener is read at
                    // tap time, so a listener set after binding still gets the call.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.appMore(right);
                    }
                });
            }
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        void appMore(String name);
    }
}
