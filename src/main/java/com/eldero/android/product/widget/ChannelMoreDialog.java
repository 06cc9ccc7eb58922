/*
 * Builds a bottom-anchored dialog whose grid lists the given channels, each cell showing a name
 * and an image loaded with Glide. The constructor sets up the content, the adapter and the click
 * handler, then lifts the window by the bottom bar's height. The adapter and the click handler
 * read the same channels list, so a grid position is directly a list index. A click dismisses the
 * dialog first and then starts the channel screen, so the context passed in has to be an Activity.
 */
package com.eldero.android.product.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;

import java.util.List;

/**
 * The "更多" tab's panel: a grid of the channels that do not fit in the bottom bar, shown just
 * above that bar. Picking one opens the channel in its own screen.
 */
public class ChannelMoreDialog extends Dialog {

    private final Context context;
    private final List<ChannelBean> channels;

    public ChannelMoreDialog(Context context, List<ChannelBean> channels, int bottomBarHeight) {
        super(context);
        this.context = context;
        this.channels = channels;
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.channel_more_dialog);
        setCanceledOnTouchOutside(true);
        GridView grid = findViewById(R.id.channel_more_grid);
        grid.setAdapter(new ChannelAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // This cast only works when the dialog was built with an Activity context.
            WrapFragmentActivity.startChannel((Activity) context, channels.get(position));
        });
        Window window = getWindow();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With bottom gravity, y is the offset up from the screen's bottom edge. For example, a
        // 150 px bar puts the panel's lower edge 150 px up, right on top of the bar.
        lp.y = bottomBarHeight;
        window.setAttributes(lp);
    }

    private class ChannelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because rows have no other stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row is inflated against the grid but not attached to it, so the grid's
                // layout params apply and the grid adds the row itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.channel_more_dialog_item, parent, false);
            }
            ChannelBean channel = channels.get(position);
            ((TextView) convertView.findViewById(R.id.channel_more_name)).setText(channel.getName());
            Glide.with(context).load(channel.getFirstpic()).into((ImageView) convertView.findViewById(R.id.channel_more_icon));
            return convertView;
        }
    }
}
