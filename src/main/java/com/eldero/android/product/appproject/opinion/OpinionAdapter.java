/*
 * Backs the feedback list with OpinionItem rows. setOpinions swaps in the caller's list, and
 * appendOpinions adds to whatever list is current; each then calls notifyDataSetChanged. getView
 * reuses recycled rows and fills in name, time and content, with fallbacks for missing values.
 */
package com.eldero.android.product.appproject.opinion;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.utils.TimeUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.rx.ViewCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class OpinionAdapter extends BaseAdapter {

    private Activity activity;
    private List<OpinionItem> opinions = new ArrayList<>();

    public OpinionAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the live list, which OpinionActivity reads to find the last item for load-more.
     */
    public List<OpinionItem> getOpinions() {
        return opinions;
    }

    public void setOpinions(List<OpinionItem> opinions) {
        // Keeps the caller's list itself, so later appends add to that same list.
        this.opinions = opinions;
        notifyDataSetChanged();
    }

    public void appendOpinions(List<OpinionItem> opinions) {
        this.opinions.addAll(opinions);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return opinions.size();
    }

    @Override
    public Object getItem(int i) {
        return opinions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change when the list is replaced.
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.product_opinion_list_item, parent, false);
        }
        TextView nameTv = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.opinionlist_item_title);
        TextView timeTv = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.opinionlist_item_time);
        TextView contentTv = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.opinionlist_item_content);

        OpinionItem model = opinions.get(pos);
        String name = model.getLoginName();
        // A null or empty login name is shown as the fixed fallback name.
        if (name == null || "".equals(name)) {
            name = "游客";
        }

        String time;
        String original = model.getCreateTime();
        if (original == null || "".equals(original)) {
            time = "";
        } else {
            // createTime must be a decimal long; any other text makes Long.parseLong throw
            // NumberFormatException.
            long millis = Long.parseLong(original);
            time = TimeUtil.formatTime(millis);
        }

        nameTv.setText(name);
        timeTv.setText(time);
        // Two ideographic spaces (U+3000) indent the first line of the content.
        contentTv.setText("\u3000\u3000" + model.getContent());
        return convertView;
    }
}
