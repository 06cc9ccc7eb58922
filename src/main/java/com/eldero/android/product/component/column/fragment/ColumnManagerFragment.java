/*
 * Edits the columns of a channel with two lists: a drag-sortable four-cell grid of mine items and
 * a vertical list of more items. In edit mode, tapping a mine item moves it to the front of the
 * more list. Tapping a more item appends it to the mine list. Each such change sets the item's
 * mine flag, saves it through the presenter with the channel id and notifies the change listener.
 * showResources must run before any drag or any tap in the more list, since both use the
 * mineAdapter and itemTouchHelper that it creates.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.adapter.ColumnEditAdapter;
import com.eldero.android.product.component.column.touch2.ColumnItemTouchCallback;
import com.eldero.android.product.component.column.touch2.DragStartListener;
import com.eldero.android.product.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目管理
 *
 */
public class ColumnManagerFragment extends BaseMvpFragment<ColumnPresenter> implements ColumnContract.ColumnView, DragStartListener {
    @BindView(R.id.mine_channel_rv)
    RecyclerView mineRv;
    @BindView(R.id.more_rv)
    RecyclerView moreRv;

    public interface ColumnClickListener {
        void onColumnClick(int position);
    }

    public interface ColumnChangeListener {
        void onColumnRemoved(int position);

        void onColumnMoved(int fromPos, int toPos);

        void onColumnAdded(ColumnItem item);
    }

    private ColumnClickListener mineClickListener;
    private ColumnChangeListener changeListener;
    /**
     * mineAdapter is created by showResources. moreAdapter is created by appendResources or by the
     * first item moved out of mine, so it can be null until then.
     */
    private ColumnEditAdapter mineAdapter, moreAdapter;
    private ItemTouchHelper itemTouchHelper;
    private String channelId;

    /**
     * Adds drag support to the mine grid only. The mine adapter acts as the move checker and also
     * receives the callback through setLevelListener.
     */
    private void setupItemTouch() {
        ColumnItemTouchCallback callback = new ColumnItemTouchCallback(mineAdapter);

        itemTouchHelper = new ItemTouchHelper(callback);

        itemTouchHelper.attachToRecyclerView(mineRv);

        mineAdapter.setLevelListener(callback);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showResources(List<ColumnItem> list) {
        mineAdapter = new ColumnEditAdapter(list, 0, this);
        mineRv.setAdapter(mineAdapter);
        // Each new mine list gets a fresh adapter and a fresh touch helper attached to mineRv.
        setupItemTouch();
        mineAdapter.setMineSelector((itemView, position) -> {
            if (mineAdapter.isEditMode()) {
                //编辑状态就把此项移到更多栏目去
                if (position >= AppConfig.MIN_COLUMN_COUNT) {
                    ColumnItem item = mineAdapter.getItems().get(position);
                    item.setMineFlag("0");
                    // If the more list has not been shown yet, it is created holding just this
                    // item.
                    if (moreAdapter == null) {
                        List<ColumnItem> items = new ArrayList<>();
                        items.add(0, item);
                        appendResources(items);
                    } else {
                        moreAdapter.addItem(0, item);
                    }
                    mineAdapter.removeItem(position);
                    // Scrolls the more list so the item just placed at index 0 is visible.
                    moreRv.scrollToPosition(0);
                    presenter.saveResource(item, channelId);
                    if (changeListener != null) {
                        changeListener.onColumnRemoved(position);
                    }
                }
            } else {
                if (mineClickListener != null) {
                    mineClickListener.onColumnClick(position);
                }
            }
        });
        // After a drag the whole mine list is saved in its new order.
        mineAdapter.setTouchCallback((fromPos, toPos) -> {
            //保存当前顺序
            presenter.saveResources(mineAdapter.getItems(), channelId);
            if (changeListener != null) {
                changeListener.onColumnMoved(fromPos, toPos);
            }
        });
    }

    @Override
    public void appendResources(List<ColumnItem> list) {
        moreAdapter = new ColumnEditAdapter(list, 1, this);
        moreRv.setAdapter(moreAdapter);
        moreAdapter.setMineSelector((itemView, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // A position below zero, as for a holder no longer bound to the adapter, is ignored.
            if (position < 0) {
                return;
            }
            ColumnItem item = moreAdapter.getItems().get(position);
            item.setMineFlag("1");
            // The item gets an order id one above the last mine item's, so 12 gives 13, and is
            // appended at the end; this needs a non-empty mine list.
            item.setOrderId(mineAdapter.getItems().get(mineAdapter.getItemCount() - 1).getOrderId() + 1);
            mineAdapter.addItem(mineAdapter.getItemCount(), item);
            moreAdapter.removeItem(position);
            presenter.saveResource(item, channelId);
            if (changeListener != null) {
                changeListener.onColumnAdded(item);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_manage_fragment;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("CHANNEL_ID");
        }
        presenter.showResourceList(channelId, "0");
        presenter.showResourceList(channelId, "1");
    }

    @Override
    protected void initView() {
        // Mine items sit in a 4-cell grid and more items in a single list, which gives the mine
        // grid drag in all four directions.
        mineRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        moreRv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
