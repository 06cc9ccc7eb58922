/*
 * Contributes one block to a vlayout DelegateAdapter: a ViewPager with a RadioGroup that acts as
 * its page indicator. Each bind builds a fresh NeedToDealtPagerAdapter from the stored items and
 * checks the first radio button. The holder is registered as its own pager's page listener, so
 * from then on the checked button follows the page the user swipes to.
 */
package com.eldero.android.product.gxproject.home;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.List;

public class NeedToDealtAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper layoutHelper;
    private int selectedPosition;
    private List<LightAppItem> items;

    public NeedToDealtAdapter(LayoutHelper layoutHelper, List<LightAppItem> items) {
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A single row holds the whole pager; the pager adapter counts the pages, not this method.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NeedToDealtHolder needToDealtHolder = (NeedToDealtHolder) holder;
        // Every bind installs a new pager adapter built from the same items list.
        needToDealtHolder.bindItems(items);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interhome_needtodealt, parent, false);
        return new NeedToDealtHolder(view);
    }

    class NeedToDealtHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {
        @BindView(R.id.item_needtodealt_vp)
        ViewPager needtodealt_vp;
        @BindView(R.id.item_needtodealt_rg)
        RadioGroup needtodealt_rg;

        public NeedToDealtHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder listens to its own pager so that page selection can drive the radio
            // group.
            needtodealt_vp.addOnPageChangeListener(this);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            checkRadioButton(i);
            selectedPosition = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        private void checkRadioButton(int position) {
            // The button is found by child index, so the group's children must line up one-to-one
            // with the pages. A child that is not a RadioButton, or an index past the end
            // (getChildAt returns null), leaves the check unchanged.
            View radioButton = needtodealt_rg.getChildAt(position);
            if (radioButton instanceof RadioButton)
                ((RadioButton) radioButton).setChecked(true);
        }

        public void bindItems(List<LightAppItem> lightAppItems) {
            NeedToDealtPagerAdapter needToDealtAdapter = new NeedToDealtPagerAdapter(lightAppItems);
            needtodealt_vp.setAdapter(needToDealtAdapter);
            // Starts the indicator on the first button whenever a new adapter is set.
            checkRadioButton(0);
        }
    }
}
