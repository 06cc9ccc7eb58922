/*
 * Generic RecyclerView adapter that keeps its items in a list and leaves row layout and holders to
 * subclasses. onCreateViewHolder inflates the layout from getLayoutRes and passes the view to
 * createHolder. onBindViewHolder casts the holder and calls bindHolder, which hands the item to
 * the holder and installs a click listener. setData swaps the list and redraws every row.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter2<T> extends RecyclerView.Adapter {

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    protected List<T> data = new ArrayList<>();

    protected OnItemClickListener itemClickListener = null;

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast expects every holder to come from createHolder; a holder of any other
        // type throws ClassCastException.
        bindHolder((BaseViewHolder<T>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public abstract BaseViewHolder<T> createHolder(View view, int viewType);

    public abstract int getLayoutRes(int viewType);

    public BaseViewHolder<T> inflateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the view itself while still
        // applying the parent's layout params.
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false), viewType);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void bindHolder(BaseViewHolder<T> holder, int position) {
        holder.bindData(data.get(position), position);
        // The listener is set again on each bind. It reads the holder's current adapter position
        // at click time, so rows moved by an insert or remove pass their new position.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // The bounds check ignores clicks while the position is NO_POSITION (-1), such as
            // during a pending layout after setData, and positions past the end of a shrunk list.
            if (itemClickListener != null && pos >= 0 && pos < data.size()) {
                itemClickListener.onItemClick(data.get(pos), pos);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData(List<T> data) {
        // The caller's list is kept by reference rather than copied, so later changes to it appear
        // only after another notify call. A null list becomes an empty one.
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }
}
