/*
 * Lists the columns of one channel in a two-column vertical grid and opens a column page when an
 * item is tapped. initView reads channelId from the arguments. initData then asks the presenter
 * for the resource list and the channel categories, both with an empty flag. The list comes back
 * through showResources.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.adapter.ColumnLevelAdapter;

import java.util.List;

/**
 * 栏目列表
 *
 */
public class ColumnLevelFragment extends BaseMvpFragment<ColumnPresenter> implements ColumnContract.ColumnView {
    @BindView(R.id.column_rv)
    RecyclerView columnRv;

    private String channelId;

    public static ColumnLevelFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("CHANNEL_ID", channelId);
        ColumnLevelFragment fragment = new ColumnLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showResources(List<ColumnItem> list) {
        // Each result builds a new adapter and replaces the old one.
        ColumnLevelAdapter columnAdapter = new ColumnLevelAdapter(list);
        columnRv.setAdapter(columnAdapter);
        // The click lambda captures this same list, so a tapped position indexes the item the
        // adapter shows.
        columnAdapter.setListener((itemView, position) -> WrapFragmentActivity.startColumn(getActivity(), list.get(position)));
    }

    @Override
    public void appendResources(List<ColumnItem> list) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_fragment;
    }

    @Override
    protected void initData() {
        // channelId comes from initView, so this relies on initView running first; it is null if
        // no arguments were set.
        presenter.showResourceList(channelId, "");
        presenter.loadChannelCategories(channelId, "");
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("CHANNEL_ID");
        }
        columnRv.setLayoutManager(new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
    }
}
