/*
 * Supplies one two-tab header row to a vlayout DelegateAdapter. The selected tab is held in
 * firstSelected: bind gives the chosen title #0065B2 and shows its underline, and gives the other
 * title #333333 with its underline hidden. Title clicks only call the TabTitleListener. The
 * highlight moves only when the caller then calls setFirstSelected, which rebinds the row.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.app.Activity;
import android.graphics.Color;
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

public class MatterTabTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    protected LayoutHelper layoutHelper;
    private String firstTitle = "";
    private String secondTitle = "";
    private ArrayList<String> tabNames = new ArrayList<>();
    private TabTitleListener listener;
    //选中了哪个，true为第一个
    private Boolean firstSelected;

    public MatterTabTitleAdapter(LayoutHelper layoutHelper, Activity activity, String firstTitle,String secondTitle,Boolean firstSelect) {
        this.layoutHelper = layoutHelper;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.activity = activity;
        this.firstSelected = firstSelect;
    }

    public void setListener(TabTitleListener listener){
        this.listener = listener;
    }

    public void setFirstSelected(Boolean firstSelected){
        this.firstSelected = firstSelected;
        // Triggers onBindViewHolder so the highlight follows the new value.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bind(this.firstTitle,this.secondTitle);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matter_tab_title, parent, false);
        return new TitleHolder(view);
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title1)
        TextView title1;

        @BindView(R.id.title2)
        TextView title2;

        @BindView(R.id.under_title1)
        View under_title1;

        @BindView(R.id.under_title2)
        View under_title2;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Gives a fresh row the first tab's look before its first bind; bind then sets both
            // tabs explicitly in either case.
            title1.setTextColor(Color.parseColor("#0065B2"));
            under_title1.setVisibility(View.VISIBLE);
        }

        public void bind(String title1,String title2) {
            // The parameters shadow the view fields of the same names, so the views are reached
            // through this.
            this.title1.setText(title1);
            this.title2.setText(title2);
            // Both titles and both underlines are set in each branch, so a recycled row never
            // mixes states. For example, false gives title2 #0065B2 with under_title2 visible and
            // under_title1 GONE.
            if (firstSelected){
                this.title1.setTextColor(Color.parseColor("#0065B2"));
                under_title1.setVisibility(View.VISIBLE);
                this.title2.setTextColor(Color.parseColor("#333333"));
                under_title2.setVisibility(View.GONE);
            }else {
                this.title1.setTextColor(Color.parseColor("#333333"));
                under_title1.setVisibility(View.GONE);
                this.title2.setTextColor(Color.parseColor("#0065B2"));
                under_title2.setVisibility(View.VISIBLE);
            }
            // With no listener set a tap does nothing, and a tap never changes firstSelected by
            // itself.
            this.title1.setOnClickListener(v -> {
                if (listener != null){
                    listener.onFirstTitleClick();
                }
            });
            this.title2.setOnClickListener(v -> {
                if (listener != null){
                    listener.onSecondTitleClick();
                }
            });
        }
    }

    /**
     * Callbacks for taps on the first and second titles, passed no arguments; the receiver decides
     * the new selection and reports it through setFirstSelected.
     */
    public interface TabTitleListener{
        void onFirstTitleClick();
        void onSecondTitleClick();
    }

}
