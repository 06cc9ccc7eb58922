/*
 * Shows up to four column tiles in a RecyclerView. Each tile has the column's title and a
 * center-cropped image that falls back to a default drawable on error. Binding looks up the item
 * by adapter position and hands it to the holder, which fills its two ButterKnife-bound views.
 */
package com.eldero.android.product.gxproject.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnItem;

import java.util.List;

public class NtdRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ColumnItem> items;

    private void loadImage(ImageView imageView, String url) {
        new ImageLoaderBuilder().into(imageView)
                .url(url)
                .centerCrop()
                .error(R.drawable.general_default_imagebg1_1).load();
    }

    @Override
    public int getItemCount() {
        // At most four tiles, limited to the entries that items actually holds.
        return items == null ? 0 : Math.min(items.size(), 4);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position is always below getItemCount, which caps it at four, so get stays within the
        // list.
        ColumnItem item = items.get(position);
        if (holder instanceof NtdHolder) {
            ((NtdHolder) holder).bind(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.needtodealt_item_rv, parent, false);
        return new NtdHolder(view);
    }

    class NtdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_needtodealt_title)
        TextView needtodealt_title;
        @BindView(R.id.item_needtodealt_iv)
        ImageView needtodealt_iv;

        public NtdHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ColumnItem item) {
            // Each bind reloads the image for the holder's current item, since holders are reused
            // across positions.
            needtodealt_title.setText(item.getTitle());
            loadImage(needtodealt_iv, item.getImageUrl());
        }
    }
}
