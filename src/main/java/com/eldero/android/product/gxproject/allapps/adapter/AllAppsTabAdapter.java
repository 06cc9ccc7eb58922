/*
 * Shows one row holding a TabLayout whose tabs come from a list of names, and links that row both
 * ways to a host fragment. Binding rebuilds every tab from tabNames, and a tab click passes its
 * index to the host (selectTab on AllAppsFragment or scrollToTab on AppsSubFragment). A listener
 * registered on the host selects the tab at whatever position the host reports. Which host is used
 * depends on the constructor called, since each sets only one of the two fragment fields.
 */
package com.eldero.android.product.gxproject.allapps.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.allapps.fragment.AllAppsFragment;
import com.eldero.android.product.gxproject.appssub.AppsSubFragment;

import java.util.ArrayList;
import java.util.List;

public class AllAppsTabAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so a bind before setTabNames yields no tabs; setTabNames keeps the caller's
     * list object rather than a copy.
     */
    private List<String> tabNames = new ArrayList<>();
    protected LayoutHelper layoutHelper;
    private Context context;
    private AllAppsFragment allAppsFragment;
    private AppsSubFragment appsSubFragment;

    /**
     * Replacing the names calls notifyDataSetChanged so the single row is rebound and setupTabs
     * rebuilds the tabs.
     */
    public void setTabNames(List<String> tabNames) {
        this.tabNames = tabNames;
        notifyDataSetChanged();
    }

    public AllAppsTabAdapter(LayoutHelper layoutHelper, Context context, AllAppsFragment allAppsFragment) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.allAppsFragment = allAppsFragment;
    }

    public AllAppsTabAdapter(LayoutHelper layoutHelper, Context context, AppsSubFragment appsSubFragment) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.appsSubFragment = appsSubFragment;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabHolder) {
            ((TabHolder) holder).setupTabs();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gx_item_all_apps_tablayout, parent, false);
        return new TabHolder(rootView);
    }

    class TabHolder extends RecyclerView.ViewHolder {
        TabLayout tabLayout;

        public TabHolder(View view) {
            super(view);
            tabLayout = (TabLayout) view.findViewById(R.id.tl_all_apps);
        }

        /**
         * 创建Tab标签的view
         */
        public View createTabView(String title) {
            // Inflated with no parent, so the layout root's own layout_ attributes are not turned
            // into params here.
            View view = LayoutInflater.from(context).inflate(R.layout.gx_item_apps_class_tab, null);
            TextView tv = (TextView) view.findViewById(R.id.txt_tab);
            tv.setText(title);
            return view;
        }

        /**
         * 初始化Tab
         */
        public void setupTabs() {
            // Clearing first keeps a rebind from appending a second set of tabs after the ones
            // already shown.
            tabLayout.removeAllTabs();
            for (int i = 0; i < tabNames.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab().setText(tabNames.get(i));
                tab.setCustomView(createTabView(tabNames.get(i)));
                if (tab.getCustomView() != null) {
                    // The click handler goes on the parent of tab.getCustomView(), and only when
                    // tab.getCustomView() is non-null.
                    View parent = (View) tab.getCustomView().getParent();
                    // The loop index is stored as a tag because i changes each pass and cannot be
                    // captured by the lambda; the click reads it back, e.g. the third tab yields
                    // 2.
                    parent.setTag(i);
                    parent.setOnClickListener(v -> {
                        int position = (int) parent.getTag();
                        if (allAppsFragment != null) {
                            allAppsFragment.selectTab(position);
                        } else if (appsSubFragment != null) {
                            appsSubFragment.scrollToTab(position);
                        }
                    });
                }
                tabLayout.addTab(tab);
            }

            // A listener is registered on the host on each bind, so page changes made by the host
            // move the tab selection.
            if (allAppsFragment != null) {
                allAppsFragment.setOnPageSelectedListener(position -> {
                    // Positions past the last tab are ignored, e.g. with 3 tabs a position of 3
                    // selects nothing.
                    if (tabLayout.getTabCount() > position) {
                        tabLayout.getTabAt(position).select();
                    }
                });
            } else if (appsSubFragment != null) {
                appsSubFragment.setPositionListener(position -> {
                    if (tabLayout.getTabCount() > position) {
                        tabLayout.getTabAt(position).select();
                    }
                });
            }
        }
    }


}
