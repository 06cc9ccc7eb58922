/*
 * Backs a fragment pager with two parallel lists, one of fragments and one of tab titles. The
 * caller passes both lists in and this adapter then edits them in place. Every add, remove or move
 * changes both lists at the same index and then calls notifyDataSetChanged.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColumnPagerAdapter extends FragmentStatePagerAdapter{
    private Context context;
    /**
     * The empty list here is replaced in the constructor, so the adapter works on the caller's
     * list object.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public ColumnPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Moves a page and its title from fromPosition to toPosition. Neighbours are swapped.
     * Otherwise the item is inserted and the old copy removed. Moving 5 to 2 inserts at 2, which
     * shifts the old copy to 6, hence remove(fromPosition + 1). Moving 2 to 5 inserts at 6, so
     * removing index 2 leaves the item at 5.
     */
    public void moveItem(int fromPosition, int toPosition) {
        int position = fromPosition - toPosition;
        if (Math.abs(position) == 1){
            Collections.swap(fragments, fromPosition, toPosition);
            Collections.swap(titles, fromPosition, toPosition);
        }else if (position > 0){
            fragments.add(toPosition, fragments.get(fromPosition));
            fragments.remove(fromPosition + 1);
            titles.add(toPosition, titles.get(fromPosition));
            titles.remove(fromPosition + 1);
        }else {
            fragments.add(toPosition + 1, fragments.get(fromPosition));
            fragments.remove(fromPosition);
            titles.add(toPosition + 1, titles.get(fromPosition));
            titles.remove(fromPosition);
        }
        notifyDataSetChanged();
    }

    public void addItem(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    public View createTabView(int position) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.column_scroll_tab_textview, null);
        textView.setText(titles.get(position));
        return textView;
    }

    /**
     * Titles and fragments must be removed at the same index or tabs and pages fall out of step.
     */
    public void removeItem(int position) {
        titles.remove(position);
        fragments.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Reporting every page as gone makes the pager rebuild all pages after notifyDataSetChanged,
     * so moved or removed fragments show at their new positions.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
