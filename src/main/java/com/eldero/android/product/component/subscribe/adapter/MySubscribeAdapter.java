/*
 * Adapts the user's subscription list for a ListView, showing each entry's title and image, plus a
 * pinned marker when its topid is nonzero. The activity reads and edits the live list through
 * getSubscribes and then calls notifyDataSetChanged itself.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.eldero.android.product.rx.ViewCacheUtils;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeAdapter extends BaseAdapter {

    private Context context;

    private List<SubscribeInfoBean> subscribes = new ArrayList<>();

    public MySubscribeAdapter(Context context) {
        this.context = context;
    }

    public List<SubscribeInfoBean> getSubscribes() {
        return subscribes;
    }

    /**
     * Keeps the caller's list itself, and the activity later removes items from this same list.
     */
    public void setSubscribes(List<SubscribeInfoBean> subscribes) {
        this.subscribes = subscribes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subscribes.size();
    }

    @Override
    public Object getItem(int i) {
        return subscribes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so they shift when an item is removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SubscribeInfoBean subscribe = subscribes.get(i);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.subscribe_my_infolist_item, viewGroup, false);
        }
        TextView top = ViewCacheUtils.findViewCached(view, R.id.my_subscribe_top);
        TextView title = ViewCacheUtils.findViewCached(view, R.id.my_subscribe_title);
        ImageView icon = ViewCacheUtils.findViewCached(view, R.id.my_subscribe_icon);

        // The marker shows for any nonzero topid and hides at 0.
        top.setVisibility(subscribe.getTopid() == 0 ? View.GONE : View.VISIBLE);
        title.setText(subscribe.getResourcename());
        ImageLoaderBuilder builder = new ImageLoaderBuilder();
        builder.into(icon).load(subscribe.getCateimgurl()).build();

        return view;
    }
}
