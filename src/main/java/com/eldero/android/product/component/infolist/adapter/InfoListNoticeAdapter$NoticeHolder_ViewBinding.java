/*
 * Assigns NoticeHolder's two TextViews from the row view by id, and unbind clears them again.
 * unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNoticeAdapter$NoticeHolder_ViewBinding implements Unbinder {
    private InfoListNoticeAdapter.NoticeHolder target;

    public InfoListNoticeAdapter$NoticeHolder_ViewBinding(InfoListNoticeAdapter.NoticeHolder target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a TextView. The quoted field name appears
        // in that error message.
        target.oneTv = Utils.findRequiredViewAsType(source, R.id.item_title_one_tv, "field 'oneTv'", TextView.class);
        target.twoTv = Utils.findRequiredViewAsType(source, R.id.item_title_two_tv, "field 'twoTv'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoListNoticeAdapter.NoticeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oneTv = null;
        target.twoTv = null;
    }
}
