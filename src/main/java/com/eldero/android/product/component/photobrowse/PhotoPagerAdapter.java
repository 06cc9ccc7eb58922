/*
 * Pages through a list of image URLs, building one zoomable image view per page on demand and
 * removing it when the pager discards it. Each view loads its URL through ImageLoader and, if one
 * is set, gets the shared tap listener. setUrls replaces the whole URL list and tells the pager
 * that the data changed.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.product.widget.photoview.ZoomImageView;
import com.eldero.android.product.widget.photoview.listener.PhotoTapListener;

import java.util.ArrayList;

/**
 * 图集列表适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private ArrayList<String> urls = new ArrayList<>();
    private PhotoTapListener tapListener;

    public View createPhotoView(ViewGroup container, int position) {
        final ZoomImageView photoView = new ZoomImageView(container.getContext());
        new ImageLoader.ImageLoaderBuilder()
                .into(photoView)
                .load(urls.get(position))
                .show();
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The tap listener is attached when a page is created, so it must be set before pages are
        // built to reach all of them.
        if (tapListener != null) {
            photoView.setOnPhotoTapListener(tapListener);
        }
        return photoView;
    }

    public ArrayList<String> getUrls() {
        // Returns the live list, not a copy; the activity indexes it by the current page.
        return urls;
    }

    public void setTapListener(PhotoTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so the pager's key object and its view are the same
        // instance.
        return view.equals(object);
    }
}
