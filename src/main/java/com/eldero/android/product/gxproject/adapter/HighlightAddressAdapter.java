/*
 * Renders MatterInfo entries as selectable rows, using isChecked for the selected state and
 * getTitle for the label. The highlight flag given at construction picks which row layout is
 * inflated. Both layouts must contain txt_address and img_mark, since the same lookups follow
 * either choice. DeptScreenPopup creates it with highlight true.
 */
package com.eldero.android.product.gxproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.matter.model.MatterInfo;

import java.util.List;

public class HighlightAddressAdapter extends BaseAdapter {

    private List<MatterInfo> items;
    private Context context;
    /**
     * Fixed for the adapter's lifetime, so every recycled view already has the matching layout.
     */
    private Boolean highlight;

    public HighlightAddressAdapter(List<MatterInfo> list, Context context, Boolean highlight) {
        this.items = list;
        this.context = context;
        this.highlight = highlight;
    }

    /**
     * Replaces the list and triggers a redraw. Callers pass the same list again after changing
     * checked flags.
     */
    public void setItems(List<MatterInfo> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HighlightAddressHolder holder = null;
        MatterInfo item = items.get(i);
        if (view == null) {
            holder = new HighlightAddressHolder();
            // The layout is chosen only when a new view is inflated; reused views keep the layout
            // they were built with.
            if (highlight) {
                view = LayoutInflater.from(context).inflate(R.layout.gx_item_dialog_address_high, viewGroup, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.gx_item_dialog_address, viewGroup, false);
            }
            holder.text = (TextView) view.findViewById(R.id.txt_address);
            holder.mark = (ImageView) view.findViewById(R.id.img_mark);
            view.setTag(holder);
        } else {
            holder = (HighlightAddressHolder) view.getTag();
        }
        // Every style is set in both branches because a recycled row may carry the previous row's
        // state.
        if (item.isChecked()) {
            holder.text.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            holder.text.setBackgroundResource(R.drawable.gx_home_address_item_selected_bg);
            holder.mark.setVisibility(View.VISIBLE);
        } else {
            holder.text.setTextColor(Color.parseColor("#333333"));
            holder.text.setBackgroundResource(R.drawable.gx_home_address_item_bg);
            holder.mark.setVisibility(View.GONE);
        }
        holder.text.setText(item.getTitle());
        return view;
    }

    private class HighlightAddressHolder{
        private TextView text = null;
        private ImageView mark = null;
    }


}
