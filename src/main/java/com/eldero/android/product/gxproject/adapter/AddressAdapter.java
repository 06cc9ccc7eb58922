/*
 * Renders a list of MatterTheme entries as rows of the gx_item_dialog_address layout, coloring the
 * selected ones and showing their mark icon. The list is held by reference, so selection flags
 * that a popup changes on the same objects show up once setItems triggers a redraw.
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
import com.eldero.android.product.gxproject.matter.model.MatterTheme;

import java.util.List;

/**
 * Same rendering as HighlightAddressAdapter but for MatterTheme: isSelected marks the selected
 * entry and getName supplies the label text.
 */
public class AddressAdapter extends BaseAdapter {

    private List<MatterTheme> items;
    private Context context;

    public AddressAdapter(List<MatterTheme> list, Context context) {
        this.items = list;
        this.context = context;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the attached view redraws. Passing the
     * same list again is how callers refresh after changing selection flags.
     */
    public void setItems(List<MatterTheme> list) {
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
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are recycled: a new view is inflated and its children cached in a tag holder only
        // when no view is passed in.
        AddressHolder holder = null;
        MatterTheme item = items.get(i);
        if (view == null) {
            holder = new AddressHolder();
            view = LayoutInflater.from(context).inflate(R.layout.gx_item_dialog_address, viewGroup, false);
            holder.text = (TextView) view.findViewById(R.id.txt_address);
            holder.mark = (ImageView) view.findViewById(R.id.img_mark);
            view.setTag(holder);
        } else {
            holder = (AddressHolder) view.getTag();
        }
        // Both branches set color, background and mark visibility, because a recycled view may
        // still carry the styling of a row that was selected before.
        if (item.isSelected()) {
            holder.text.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            holder.text.setBackgroundResource(R.drawable.gx_home_address_item_selected_bg);
            holder.mark.setVisibility(View.VISIBLE);
        } else {
            holder.text.setTextColor(Color.parseColor("#333333"));
            holder.text.setBackgroundResource(R.drawable.gx_home_address_item_bg);
            holder.mark.setVisibility(View.GONE);
        }
        holder.text.setText(item.getName());
        return view;
    }

    private class AddressHolder{
        private TextView text = null;
        private ImageView mark = null;
    }


}
