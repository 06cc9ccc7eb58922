/*
 * Fills FiveHolder's ll_item and dept_title from views under a department row and clears them
 * again. The constructor looks each id up under source and casts it. It throws
 * IllegalStateException naming the field if the id is missing or the view is of another class.
 * unbind drops the stored holder before the fields, so a second call throws.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MatterSubjectAdapter$FiveHolder_ViewBinding implements Unbinder {

    private MatterSubjectAdapter.FiveHolder target;

    @UiThread
    public MatterSubjectAdapter$FiveHolder_ViewBinding(MatterSubjectAdapter.FiveHolder target, View source) {
        this.target = target;
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        target.dept_title = Utils.findRequiredViewAsType(source, R.id.dept_title, "field 'dept_title'", TextView.class);
    }

    @Override
    public void unbind() {
        MatterSubjectAdapter.FiveHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_item = null;
        target.dept_title = null;
    }
}
