/*
 * Feeds the ViewPager in NeedToDealtAdapter with pages that are all fresh inflations of one fixed
 * layout, so every page looks the same. Pages are added on instantiate, removed on destroy and
 * matched to their key object by identity.
 */
package com.eldero.android.product.gxproject.home;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.ArrayList;
import java.util.List;

public class NeedToDealtPagerAdapter extends PagerAdapter {

    private List<LightAppItem> apps = new ArrayList<>();

    public NeedToDealtPagerAdapter(List<LightAppItem> apps) {
        this.apps = apps;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // apps only decides the page count: one page for up to four items (or a null list), two
        // pages beyond that.
        if (apps != null && apps.size() > 4) {
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with a null parent, so the XML root's layout params are not applied, and the
        // page takes whatever the ViewPager assigns when the view is added.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.needtodealt_item_vp, null);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
