/*
 * Base RecyclerView holder that binds its views with ButterKnife when constructed and leaves
 * bindData to subclasses. It passes clicks to an optional listener along with the layout position,
 * but only for views that a subclass registers with this holder as click handler.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final String tag = getClass().getSimpleName();

    protected OnItemClickListener listener = null;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The layout position can differ from the adapter position until a pending layout pass
            // completes.
            listener.onItemClick(view, getLayoutPosition());
        }
    }

    public abstract void bindData(T data, int position);
}
