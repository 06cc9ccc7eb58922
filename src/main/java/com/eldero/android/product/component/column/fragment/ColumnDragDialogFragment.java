/*
 * Shows a full-width dialog for managing the columns of one channel. It uses a four-cell grid
 * whose adapter holds a mine list and a more list, which the presenter fills through showResources
 * and appendResources. For adapter events that add or remove an item, the code sets its mine flag
 * and order id and saves it through the presenter with the channel id; a drag saves the whole mine
 * list. Each event is then forwarded to an optional change or click listener. The adapter is
 * created in initView, so presenter results must not arrive before it exists.
 */
package com.eldero.android.product.component.column.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseMvpDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.touch.ColumnTouchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 栏目管理
 */
public class ColumnDragDialogFragment extends BaseMvpDialogFragment<ColumnPresenter> implements ColumnContract.ColumnView {

    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.manager_close_iv)
    ImageView manager_close_iv;

    private ColumnManagerAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private String channelId;

    public interface ColumnClickListener {
        void onColumnClick(int position);
    }

    public interface ColumnChangeListener {
        void onColumnRemoved(int position);

        void onColumnMoved(int fromPos, int toPos);

        void onColumnAdded(ColumnItem item);
    }

    /**
     * Both listeners are optional; every callback checks for null before forwarding.
     */
    private ColumnClickListener clickListener;
    private ColumnChangeListener changeListener;

    /**
     * 实例化fragment
     *
     * @param channelId 频道id栏目id
     */
    public static ColumnDragDialogFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        // initData reads the id back under this same key.
        args.putString("CHANNEL_ID", channelId);
        ColumnDragDialogFragment fragment = new ColumnDragDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setChangeListener(ColumnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setClickListener(ColumnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showResources(List<ColumnItem> list) {
        adapter.setMineList(list);
    }

    @Override
    public void appendResources(List<ColumnItem> list) {
        adapter.setMoreList(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_drag_dialog_fragment;
    }

    @Override
    protected void initView() {
        // 4个一排，gridLayoutManager实现
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        mRecy.setLayoutManager(gridLayoutManager);

        ColumnTouchCallback callback = new ColumnTouchCallback();
        // Helper类的操作
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecy);

        // Both lists start empty and are filled later by showResources and appendResources.
        adapter =  new ColumnManagerAdapter(getActivity(),itemTouchHelper,new ArrayList<ColumnItem>(),new ArrayList<ColumnItem>());
        // An item of view type 1 takes one of the four cells in a row; any other view type fills
        // the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 1){
                    return 1;
                }else {
                    return 4;
                }
            }
        });
        mRecy.setAdapter(adapter);
        adapter.setListener(new ColumnManagerAdapter.ColumnManagerListener() {
            @Override
            public void onItemRemoved(int position) {
                // The item is read from the mine list at position, so this relies on that list
                // still holding it when the callback fires.
                List<ColumnItem> mine = adapter.getMineList();
                List<ColumnItem> other = adapter.getMoreList();
                ColumnItem item = mine.get(position);
                item.setMineFlag("0");
                // A removed item gets an order id one above the first item of the more list, or 1
                // if that list is empty; a first more item with order id 7 gives 8.
                if (other.size() == 0){
                    item.setOrderId(1);
                }else {
                    item.setOrderId(other.get(0).getOrderId() + 1);
                }
                presenter.saveResource(item,channelId);
                if (changeListener != null){
                    changeListener.onColumnRemoved(position);
                }
            }

            // After a drag the whole mine list is saved in its current order, not just the moved
            // item.
            @Override
            public void onItemMoved(int fromPos,int toPos) {
                //保存当前顺序
                presenter.saveResources(adapter.getMineList(),channelId);
                if (changeListener != null){
                    changeListener.onColumnMoved(fromPos,toPos);
                }
            }

            @Override
            public void onItemClick(View itemView,int position) {
                if (clickListener != null){
                    clickListener.onColumnClick(position);
                }
            }

            @Override
            public void onItemAdded(ColumnItem item) {
                item.setMineFlag("1");
                List<ColumnItem> mine = adapter.getMineList();
                // The added item takes the last mine item's order id plus one, so 12 gives 13; the
                // mine list must hold at least one item or get fails.
                item.setOrderId(mine.get(mine.size() - 1).getOrderId() + 1);
                presenter.saveResource(item,channelId);
                if (changeListener != null){
                    changeListener.onColumnAdded(item);
                }
            }
        });

        manager_close_iv.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("CHANNEL_ID");
        }
        // channelId stays null when no arguments were set and is passed on as is.
        presenter.loadResourcesDesc(channelId, "0");
        presenter.showResourceList(channelId, "1");
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Without a window there is nothing to size, so the rest is skipped.
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            // Clears the window background, resizes it for the soft keyboard and sets the open and
            // close animation.
            window.setBackgroundDrawable(null);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setWindowAnimations(R.style.ColumnDialogAnimation);
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog spans the full screen width and height with no dimming behind it.
            params.width = ScreenUtils.getScreenWidth();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
    }
}
