/*
 * Forwards a click, together with the url, position and two views captured at construction plus
 * the clicked view, to InfoListAdapter.playAudioOnNetwork.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemClickListener implements View.OnClickListener {
    private final InfoListAdapter handler;
    private final String url;
    private final int position;
    private final ImageView imageView;
    private final TextView titleView;

    /**
     * All values are fixed per instance, so a rebound row needs a new listener to pass its current
     * data.
     */
    ItemClickListener(InfoListAdapter handler, String url, int pos, ImageView imageView, TextView titleView) {
        this.handler = handler;
        this.url = url;
        this.position = pos;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        handler.playAudioOnNetwork(url, position, imageView, titleView, v);
    }
}
