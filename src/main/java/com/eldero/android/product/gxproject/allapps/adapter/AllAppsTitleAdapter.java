/*
 * Supplies one title row to a vlayout DelegateAdapter, showing the string passed to the
 * constructor. Each TitleHolder gets its titleTv through ButterKnife when created, and every bind
 * writes the stored title into it.
 */
package com.eldero.android.product.gxproject.allapps.adapter;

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

public class AllAppsTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper layoutHelper;
    private String title;

    public AllAppsTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.layoutHelper = layoutHelper;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only TitleHolder rows take the title; onCreateViewHolder creates no other holder type,
        // so the check passes here.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).setTitle(title);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_all_apps_title, parent, false);
        return new TitleHolder(rootView);
    }


    public class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.column_title_tv)
        TextView titleTv;

        public TitleHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills titleTv before any setTitle or getTitle call, which
            // would otherwise hit a null field.
            ButterKnife.bind(this, itemView);
        }

        public String getTitle() {
            // Returns the text currently shown, not the adapter's title field, so it reflects the
            // last bind.
            return titleTv.getText().toString();
        }

        public void setTitle(String title) {
            titleTv.setText(title);
        }

    }
}
