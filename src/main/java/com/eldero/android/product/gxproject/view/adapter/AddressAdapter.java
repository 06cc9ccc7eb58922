/*
 * Supplies GridView cells for a list of addresses and highlights the one whose code matches the
 * selected address. Both setters replace their value and redraw the grid. AddressDialog passes in
 * the same list object that it later clears and refills.
 */
package com.eldero.android.product.gxproject.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.address.AddressEntity;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    private AddressEntity selectedAddress;    // 选中的地址
    private List<AddressEntity> addresses;    // 当前地址列表

    /**
     * 地址列表adapter
     *
     * @param data
     * @param context
     */
    public AddressAdapter(List<AddressEntity> data, Context context) {
        this.addresses = data;
        this.context = context;
    }

    public void setSelectedAddress(AddressEntity selectedAddress) {
        this.selectedAddress = selectedAddress;
        notifyDataSetChanged();
    }

    public void setAddresses(List<AddressEntity> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        AddressEntity itemData = addresses.get(position);
        // A new cell is inflated and its views are cached in a ViewHolder tag; recycled cells
        // reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.gx_item_dialog_address, parent, false);
            holder.addressText = view.findViewById(R.id.txt_address);
            holder.markImage = view.findViewById(R.id.img_mark);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Matching is by code, not by object identity. selectedAddress must be set before the
        // first cell is drawn.
        if (itemData.getCode().equals(selectedAddress.getCode())) { // 判断选中
            holder.addressText.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            holder.addressText.setBackgroundResource(R.drawable.gx_home_address_item_selected_bg);
            holder.markImage.setVisibility(View.VISIBLE);
        } else {
            // Unselected cells use dark text for the two listed names and for any level other than
            // 2, and lighter grey text for all other level-2 entries.
            if (itemData.getName().equals("自治区级") || itemData.getName().equals("来宾市") ||
                    !itemData.getLevel().equals("2")) {
                holder.addressText.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.addressText.setTextColor(Color.parseColor("#999999"));
            }
            holder.addressText.setBackgroundResource(R.drawable.gx_home_address_item_bg);
            holder.markImage.setVisibility(View.GONE);
        }
        // Text is set on every call because a recycled cell still holds its previous name.
        holder.addressText.setText(itemData.getName());
        return view;
    }

    private class ViewHolder {
        private TextView addressText = null;    // 地址
        private ImageView markImage = null; // 选中图标
    }
}
