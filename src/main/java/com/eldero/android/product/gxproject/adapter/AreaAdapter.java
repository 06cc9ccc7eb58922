/*
 * Renders AreaItem entries as rows of area_popwindow_item, showing each name and coloring the
 * selected entries with the app theme color. Rows are recycled through a holder stored in the view
 * tag.
 */
package com.eldero.android.product.gxproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.area.AreaItem;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

    private List<AreaItem> items;
    private Context context;

    public AreaAdapter(List<AreaItem> list, Context context) {
        this.items = list;
        this.context = context;
    }

    /**
     * Swaps the list and asks the view to redraw. AreaPopup calls it with the same list after
     * changing selection flags.
     */
    public void setItems(List<AreaItem> list) {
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
        // Position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AreaHolder holder = null;
        AreaItem item = items.get(i);
        if (view == null) {
            holder = new AreaHolder();
            view = LayoutInflater.from(context).inflate(R.layout.area_popwindow_item, viewGroup, false);
            holder.title = (TextView) view.findViewById(R.id.dept_title);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.dept_item);
            view.setTag(holder);
        } else {
            holder = (AreaHolder) view.getTag();
        }
        // The else branch restores the default color because a recycled row may have been shown as
        // selected before.
        if (item.getSelected()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        } else {
            holder.title.setTextColor(Color.parseColor("#333333"));
        }
        holder.title.setText(item.getName());
        return view;
    }

    private class AreaHolder{
        private TextView title = null;
        private RelativeLayout itemLayout = null;
    }
}
