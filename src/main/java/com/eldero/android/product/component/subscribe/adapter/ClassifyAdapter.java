/*
 * Adapts the category list for a ListView. Each row shows the class name, in the toolbar color
 * when selected and gray otherwise. The activity reads the list back through getClassifies and
 * moves the highlight with setSelectedPosition.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.rx.ViewCacheUtils;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Index of the highlighted row; it is not checked against the list size.
     */
    private int selectedPosition;

    private List<SubscribeClassifyBean> classifies = new ArrayList<>();

    public ClassifyAdapter(Context context) {
        this.context = context;
    }

    public List<SubscribeClassifyBean> getClassifies() {
        return classifies;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it show after the next
     * refresh.
     */
    public void updateData(List<SubscribeClassifyBean> classifies, int selectedPosition) {
        this.classifies = classifies;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classifies.size();
    }

    @Override
    public Object getItem(int i) {
        return classifies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SubscribeClassifyBean classify = classifies.get(i);
        // A recycled row view is reused, and only a null one is inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.subscribe_classify_item, viewGroup, false);
        }
        TextView itemtv = ViewCacheUtils.findViewCached(view, R.id.classify_item_title);
        itemtv.setText(classify.getClassname());
        // Row i takes the top bar color when it equals selectedPosition, otherwise gray #999999.
        itemtv.setTextColor(selectedPosition == i ? ContextCompat.getColor(context,R.color.top_bg_color) : Color.parseColor("#999999"));

        return view;
    }
}
