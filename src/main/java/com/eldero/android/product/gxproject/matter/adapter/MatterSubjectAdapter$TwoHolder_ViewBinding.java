/*
 * Fills TwoHolder's row container, title and status label from a row view, and nulls them again in
 * unbind. TwoHolder.bind needs these set before it writes the title and status text. A second
 * unbind throws because the stored holder is already null.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MatterSubjectAdapter$TwoHolder_ViewBinding implements Unbinder {

    private MatterSubjectAdapter.TwoHolder target;

    @UiThread
    public MatterSubjectAdapter$TwoHolder_ViewBinding(MatterSubjectAdapter.TwoHolder target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view's class differs.
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
        target.item_state = Utils.findRequiredViewAsType(source, R.id.item_state, "field 'item_state'", TextView.class);
    }

    @Override
    public void unbind() {
        MatterSubjectAdapter.TwoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_item = null;
        target.item_title = null;
        target.item_state = null;
    }
}
