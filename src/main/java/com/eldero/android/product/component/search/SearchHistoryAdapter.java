/*
 * Shows search-history rows with the newest at the top. addHistory inserts at index 0,
 * removeHistory and clearHistory change the inherited data list, and each change sends the
 * matching RecyclerView notification. Delete taps go out through OnDeleteListener with the row's
 * position; the adapter does not remove the row itself and leaves that to the listener.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.base.BaseAdapter2;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.product.R;

public class SearchHistoryAdapter extends BaseAdapter2<SearchHistory> {

    private OnDeleteListener deleteListener;

    @Override
    public int getLayoutRes(int i) {
        return R.layout.search_history_item;
    }

    @Override
    public BaseViewHolder<SearchHistory> createHolder(View view, int i) {
        return new MyHolder(view);
    }

    public void clearHistory() {
        data.clear();
        // notifyDataSetChanged is used because every row is gone at once.
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void addHistory(SearchHistory history) {
        // Inserting at 0 keeps the newest keyword first: adding "b" to ["a"] gives ["b", "a"].
        data.add(0, history);
        notifyItemInserted(0);
    }

    public void removeHistory(int i) {
        data.remove(i);

        // The removal notice must follow the list change so RecyclerView's positions match the
        // data.
        notifyItemRemoved(i);
    }

    public interface OnDeleteListener {
        void onDelete(int pos);
    }

    public class MyHolder extends BaseViewHolder<SearchHistory> {
        @BindView(R.id.item_history_tv)
        TextView titleTv;

        @BindView(R.id.item_delete_iv)
        ImageView deleteTv;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @Override
        public void bindData(SearchHistory data, int position) {
            titleTv.setText(data.getKeyword());

            // The row passes its current adapter position at the time of the click.
            deleteTv.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // The position is negative while the row is being removed, and such taps are
                // dropped; deleteListener is used without a null check, so setOnDeleteListener
                // must come before any delete tap.
                if (pos >= 0) {
                    deleteListener.onDelete(pos);
                }
            });
        }
    }
}
