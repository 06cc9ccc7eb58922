/*
 * Shows one level of a column tree as a vertical list, with a progress bar while loading and a
 * no-data text for an empty result. initView reads the category id, parent id and request flag
 * from the arguments and installs the adapter. initData then loads the resources under a parent,
 * and a top-level instance also loads categories. Tapping an item either opens a deeper level in
 * ColumnMultiActivity or opens the column itself.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.adapter.ColumnMultiAdapter;

import java.util.List;

/**
 * 多级栏目列表
 *
 */
public class ColumnMultiFragment extends BaseMvpFragment<ColumnPresenter> implements ColumnContract.ColumnView {
    @BindView(R.id.column_rv)
    RecyclerView columnRv;
    @BindView(R.id.column_progressbar)
    ProgressBar columnPb;
    @BindView(R.id.column_nodata_tv)
    TextView nodataTv;

    private ColumnMultiAdapter columnAdapter;
    private String cateId = "";
    private String parId = "";
    private boolean needRequest = true;

    /**
     * Top-level entry: it has no parent id, and needRequest is true, so initData uses cateId as
     * the parent and also loads categories.
     */
    public static ColumnMultiFragment newInstance(String cateId) {
        return newInstance(cateId, "", true);
    }

    /**
     * Nested entry: needRequest is false, so only the resources under parId are loaded.
     */
    public static ColumnMultiFragment newInstance(String cateId, String parId) {
        return newInstance(cateId, parId, false);
    }

    /**
     * 实例化此frgment
     *
     * @param cateId      栏目id
     * @param parId       父id
     * @param needRequest 是否需要重新请求
     */
    public static ColumnMultiFragment newInstance(String cateId, String parId, boolean needRequest) {
        Bundle args = new Bundle();
        args.putString("CATE_ID", cateId);
        args.putString("PARID", parId);
        args.putBoolean("NEED_REQUEST", needRequest);
        ColumnMultiFragment fragment = new ColumnMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showResources(List<ColumnItem> list) {
        columnAdapter.setItems(list);
        // Both branches hide the progress bar; only an empty result shows the no-data text.
        if (columnAdapter.getCount() > 0) {
            columnPb.setVisibility(View.GONE);
            nodataTv.setVisibility(View.GONE);
        } else {
            columnPb.setVisibility(View.GONE);
            nodataTv.setVisibility(View.VISIBLE);
        }
        columnAdapter.setListener((itemView, position) -> {
            // An item opens a deeper level only when both hasChild and columnType are "1". It
            // passes the current cateId and uses the item's resource id as the parent. Any other
            // item opens as a column.
            if ("1".equals(list.get(position).getHasChild()) && "1".equals(list.get(position).getColumnType())) {
                ColumnMultiActivity.start(getActivity(), cateId, list.get(position).getResourceId(), list.get(position).getResourceName());
            } else {
                WrapFragmentActivity.startColumn(getActivity(), list.get(position));
            }
        });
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
        columnPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // For a top-level instance the category id also serves as the parent id.
        if (needRequest) {
            presenter.loadResourcesByParent(cateId, cateId);
            presenter.loadCategories(cateId);
        } else {
            presenter.loadResourcesByParent(cateId, parId);
        }
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to empty ids and needRequest true, the same as the
            // one-argument newInstance.
            cateId = arguments.getString("CATE_ID", "");
            parId = arguments.getString("PARID", "");
            needRequest = arguments.getBoolean("NEED_REQUEST", true);
        }
        columnRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
        // The adapter exists before initData sends requests, so showResources can fill it.
        columnAdapter = new ColumnMultiAdapter();
        columnRv.setAdapter(columnAdapter);
    }
}
