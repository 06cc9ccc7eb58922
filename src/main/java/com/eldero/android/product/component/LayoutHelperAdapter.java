/*
 * Base adapter for one section of a vlayout DelegateAdapter: it holds the items, supplies the
 * section's LayoutHelper, and leaves the row layout and view holder to subclasses.
 * onCreateViewHolder inflates getLayoutId(viewType) and passes the view to createViewHolder.
 * onBindViewHolder casts the holder, binds items.get(position) and sets the click handler.
 * setItems and addItems each trigger a full notifyDataSetChanged.
 */
package com.eldero.android.product.component;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class LayoutHelperAdapter<T> extends DelegateAdapter.Adapter {
    /**
     * Starts empty. setItems swaps in the caller's own list, and addItems then appends to whatever
     * list is current.
     */
    protected List<T> items = new ArrayList<>();
    /**
     * Returned unchanged from onCreateLayoutHelper, so the section keeps the helper given at
     * construction.
     */
    protected LayoutHelper layoutHelper;
    protected OnItemClickListener itemClickListener = null;

    public LayoutHelperAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public abstract int getLayoutId(int viewType);

    /**
     * 由子类创建所需的viewHolder
     */
    public abstract BaseViewHolder<T> createViewHolder(View itemView, int viewType);

    public BaseViewHolder<T> createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(mView, viewType);
    }


    /**
     * Reads items.get(position), so position must be below the current list size.
     */
    public void bindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.bindData(items.get(position), position);
        // The position is captured when the holder is bound. Clicks are ignored while the position
        // is past the end of the list or no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null && position < items.size()) {
                itemClickListener.onItemClick(items.get(position), position);
            }
        });
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 列表项点击回调
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T itemEntity, int position);
    }

    /**
     * The listener is stored untyped, and onItemClick receives the item taken from this adapter's
     * list.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    public void setItems(List<T> items) {
        // Keeps the given list itself rather than a copy, so later changes by the caller show up
        // here. A null list makes getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> newItems) {
        // Appends to the current list, so if that list came from setItems, the caller's list grows
        // as well.
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast; it holds because this adapter's holders come from createHolder as
        // BaseViewHolder of T.
        bindViewHolder((BaseViewHolder<T>) holder, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
