/*
 * A single-row vlayout delegate adapter that shows up to two notice lines from the text list given
 * at construction. Tapping anywhere on the row calls the optional OnNoticeClickListener.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class InfoListNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    protected LayoutHelper layoutHelper;

    private OnNoticeClickListener listener;

    private List<String> texts = new ArrayList<>();

    public InfoListNoticeAdapter(LayoutHelper layoutHelper, List<String> texts) {
        this.layoutHelper = layoutHelper;
        // Keeps the caller's list reference. There is no setter, so the texts change only through
        // that list.
        this.texts = texts;
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NoticeHolder) holder).bindTexts(texts);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_notice, parent, false);
        return new NoticeHolder(view);
    }

    class NoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_one_tv)
        TextView oneTv;
        @BindView(R.id.item_title_two_tv)
        TextView twoTv;

        public NoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is read at click time, so one set after the holder is created still
            // receives clicks.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNoticeClick();
                }
            });
        }

        public void bindTexts(List<String> texts) {
            // One text hides the second line. Two or more show the first two, and any extra texts
            // are ignored. An empty list changes nothing, so the row keeps its earlier text and
            // visibility.
            if (texts.size() == 1) {
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.GONE);
                oneTv.setText(texts.get(0));
            } else if (texts.size() >= 2) {
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.VISIBLE);
                oneTv.setText(texts.get(0));
                twoTv.setText(texts.get(1));
            }
        }
    }

    public interface OnNoticeClickListener {
        void onNoticeClick();
    }
}
