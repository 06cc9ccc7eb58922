/*
 * Attaches a TitleHolder's titleTv field to the TextView with id column_title_tv inside the given
 * view, and clears that field again on unbind.
 */
package com.eldero.android.product.gxproject.allapps.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AllAppsTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
    private AllAppsTitleAdapter.TitleHolder holder;

    public AllAppsTitleAdapter$TitleHolder_ViewBinding(AllAppsTitleAdapter.TitleHolder holder, View source) {
        this.holder = holder;
        holder.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AllAppsTitleAdapter.TitleHolder holder = this.holder;
        // A second unbind finds the holder reference already null and throws, so each binding can
        // be released only once.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.titleTv = null;
    }
}
