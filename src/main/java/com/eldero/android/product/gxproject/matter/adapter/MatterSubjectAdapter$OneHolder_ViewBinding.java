/*
 * Binds OneHolder's four menu entries, and the text view inside the fourth, to views under the
 * menu row, and releases them in unbind. The click listeners that OneHolder's constructor attaches
 * depend on these fields being filled first, because they dereference them right away. A second
 * unbind throws because the target reference is already cleared.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MatterSubjectAdapter$OneHolder_ViewBinding implements Unbinder {

    private MatterSubjectAdapter.OneHolder target;

    @UiThread
    public MatterSubjectAdapter$OneHolder_ViewBinding(MatterSubjectAdapter.OneHolder target, View source) {
        this.target = target;
        // Any missing id or mismatched view class throws IllegalStateException that names the
        // field.
        target.item_ll_01 = Utils.findRequiredViewAsType(source, R.id.item_ll_01, "field 'item_ll_01'", LinearLayout.class);
        target.item_ll_02 = Utils.findRequiredViewAsType(source, R.id.item_ll_02, "field 'item_ll_02'", LinearLayout.class);
        target.item_ll_03 = Utils.findRequiredViewAsType(source, R.id.item_ll_03, "field 'item_ll_03'", LinearLayout.class);
        target.item_ll_04 = Utils.findRequiredViewAsType(source, R.id.item_ll_04, "field 'item_ll_04'", LinearLayout.class);
        target.txt_item_ll_04 = Utils.findRequiredViewAsType(source, R.id.txt_item_ll_04, "field 'txt_item_ll_04'", TextView.class);
    }

    @Override
    public void unbind() {
        MatterSubjectAdapter.OneHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.item_ll_01 = null;
        target.item_ll_02 = null;
        target.item_ll_03 = null;
        target.item_ll_04 = null;
        target.txt_item_ll_04 = null;
    }
}
