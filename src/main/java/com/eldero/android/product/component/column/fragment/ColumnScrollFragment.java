/*
 * Hosts a tabbed pager of column fragments for one channel, with an optional toolbar and a button
 * that opens a dialog for managing the columns. initView reads the arguments from newInstance,
 * sets visibility, wires the dialog's callbacks and installs an empty pager adapter. initData then
 * asks the presenter for the channel's resources, and showResources replaces that adapter with one
 * holding a fragment per column item. Add, remove and move events from the dialog edit the current
 * adapter in place, and each change ends with updateTabTitles so every tab carries the adapter's
 * custom view.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.adapter.ColumnPagerAdapter;
import com.eldero.android.product.widget.HomeToolBar;

import java.util.ArrayList;
import java.util.List;

public class ColumnScrollFragment extends BaseMvpFragment<ColumnPresenter> implements ColumnContract.ColumnView {

    @BindView(R.id.column_more_iv)
    ImageView moreIv;
    @BindView(R.id.column_line)
    View lineView;
    @BindView(R.id.column_tl)
    TabLayout columnTl;
    @BindView(R.id.column_vp)
    ViewPager columnVp;
    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;
    private String channelId;
    private boolean haveMore;
    private boolean showToolbar;
    private ColumnPagerAdapter pagerAdapter;
    private ColumnDragDialogFragment dragDialog;

    /**
     * Shorthand that always enables the more button by passing haveMore as true.
     */
    public static ColumnScrollFragment newInstance(String channelId, boolean isShow) {
        return newInstance(channelId, true, isShow);
    }

    /**
     * Packs the arguments that initView reads back, so the key strings here must match the ones
     * used there.
     */
    public static ColumnScrollFragment newInstance(String channelId, boolean haveMore, boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putString("CHANNEL_ID", channelId);
        bundle.putBoolean("HAVE_MORE", haveMore);
        bundle.putBoolean("showToolbar", isShow);
        ColumnScrollFragment newFragment = new ColumnScrollFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * 设置Tab的样式
     */
    private void updateTabTitles() {
        // Runs after setupWithViewPager or after any adapter edit. It replaces each tab's plain
        // title with the view the adapter builds for that index; without it the tabs stay
        // unstyled.
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            TabLayout.Tab tab = columnTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }
    }

    @Override
    public void showResources(List<ColumnItem> items) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        for (ColumnItem item : items) {
            Fragment fragment = FragmentFactory.createColumnFragment(item);
            titles.add(item.getResourceName());
            fragments.add(fragment);
        }

        //添加标题
        if (isAdded()) {
            pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
            columnVp.setAdapter(pagerAdapter);
            columnTl.setupWithViewPager(columnVp);
            updateTabTitles();
        }
    }

    @Override
    public void appendResources(List<ColumnItem> items) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_scorll_fragment;
    }

    @Override
    protected void initData() {
        // haveMore is sent as "1" when true and as an empty string when false. Both requests use
        // the same channel and flag.
        presenter.showResourceList(channelId, haveMore ? "1" : "");
        presenter.loadChannelCategories(channelId, haveMore ? "1" : "");
    }

    @Override
    protected void initView() {
        // Without arguments the fields keep their Java defaults: channelId null, and haveMore and
        // showToolbar false. When a bundle exists but lacks a key, the defaults are an empty
        // string and true instead.
        Bundle bundle = getArguments();
        if (null != bundle) {
            channelId = bundle.getString("CHANNEL_ID", "");
            haveMore = bundle.getBoolean("HAVE_MORE", true);
            showToolbar = bundle.getBoolean("showToolbar", true);
        }
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        moreIv.setVisibility(haveMore ? View.VISIBLE : View.GONE);
        lineView.setVisibility(haveMore ? View.VISIBLE : View.GONE);

        dragDialog = ColumnDragDialogFragment.newInstance(channelId);
        dragDialog.setChangeListener(new ColumnDragDialogFragment.ColumnChangeListener() {
            @Override
            public void onColumnRemoved(int pos) {
                pagerAdapter.removeItem(pos);
                updateTabTitles();
                columnVp.setCurrentItem(0);
            }

            @Override
            public void onColumnMoved(int from, int to) {
                pagerAdapter.moveItem(from, to);
                updateTabTitles();
                columnVp.setCurrentItem(0);
            }

            @Override
            public void onColumnAdded(ColumnItem item) {
                Fragment fragment = FragmentFactory.createColumnFragment(item);
                pagerAdapter.addItem(fragment, item.getResourceName());
                updateTabTitles();
            }
        });
        // Tapping an entry in the dialog selects the tab at the same position, which also moves
        // the pager, and then closes the dialog.
        dragDialog.setClickListener(position -> {
            TabLayout.Tab tab = columnTl.getTabAt(position);
            tab.select();
            dragDialog.dismiss();
        });

        // The dialog is shown through the host's fragment manager under the tag "managerColumn",
        // not through the child manager used by the pager.
        moreIv.setOnClickListener(v -> dragDialog.show(getFragmentManager(), "managerColumn"));

        // An empty adapter is installed at once so the pager and tabs are linked before any data
        // arrives. showResources later swaps in a filled adapter, and the dialog callbacks edit
        // whichever adapter is current.
        pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), getActivity(), new ArrayList<>(), new ArrayList<>());
        columnVp.setAdapter(pagerAdapter);
        columnTl.setupWithViewPager(columnVp);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }
}
