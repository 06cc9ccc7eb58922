/*
 * Supplies one fixed block of four tappable tiles to a vlayout DelegateAdapter, and each tile
 * forwards its tap to a FourItemListener. The layout helper passed in decides where the block is
 * placed. The holder binds its views once, when it is created, so onBindViewHolder has nothing to
 * refresh. ClickUtils.isFastClick drops rapid repeated taps before the listener is called.
 */
package com.eldero.android.product.gxproject.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.product.R;

public class HomeTopFourAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper layoutHelper;

    private Activity activity;

    private FourItemListener listener;

    public HomeTopFourAdapter(LayoutHelper layoutHelper,Activity activity) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
    }

    /**
     * Must be set before any tile is tapped, because the click handlers call the listener without
     * checking it for null.
     */
    public void setListener(FourItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Always one row, the whole four-tile block; the tiles are not separate adapter items.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the caller controls how this block is
        // laid out within the DelegateAdapter.
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_home_top_item_four, parent, false);
        return new OneHolder(view);
    }

    public class OneHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ll_01)
        LinearLayout item_ll_01;
        @BindView(R.id.item_ll_02)
        LinearLayout item_ll_02;
        @BindView(R.id.item_ll_03)
        LinearLayout item_ll_03;
        @BindView(R.id.item_ll_04)
        LinearLayout item_ll_04;


        public OneHolder(View itemView) {
            super(itemView);
            // Binding must come before the click listeners are attached, since the four fields
            // stay null until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            item_ll_01.setOnClickListener(v -> {
                // A tap that ClickUtils.isFastClick flags as too quick is ignored; each of the
                // four tiles repeats the same guard.
                if(ClickUtils.isFastClick()){
                    return;
                }
                listener.onFirstClick();
            });

            item_ll_02.setOnClickListener(v -> {
                if(ClickUtils.isFastClick()){
                    return;
                }
                listener.onSecondClick();
            });

            item_ll_03.setOnClickListener(v -> {
                if(ClickUtils.isFastClick()){
                    return;
                }
                listener.onThirdClick();
            });

            item_ll_04.setOnClickListener(v -> {
                if(ClickUtils.isFastClick()){
                    return;
                }
                listener.onFourthClick();
            });
        }
    }

    public interface FourItemListener {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();

        void onFourthClick();
    }
}
