/*
 * Fills each of FourHolder's bound fields from views under a matter card's root, and detaches them
 * again in unbind. The fields are the card body, the detail texts, four action buttons, the bottom
 * row and the shadow. ButterKnife.bind in FourHolder's constructor creates this binding, so every
 * field is filled before bind(MatterParams) runs. unbind clears the stored holder first and then
 * each field, so a second call fails at the null check.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MatterSubjectAdapter$FourHolder_ViewBinding implements Unbinder {

    private MatterSubjectAdapter.FourHolder target;

    @UiThread
    public MatterSubjectAdapter$FourHolder_ViewBinding(MatterSubjectAdapter.FourHolder target, View source) {
        this.target = target;
        // Each lookup fails with IllegalStateException naming the field when the layout lacks the
        // id or holds a view of the wrong class, so a layout change shows up when the holder is
        // created.
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
        target.item_dept = Utils.findRequiredViewAsType(source, R.id.item_dept, "field 'item_dept'", TextView.class);
        target.item_fd_time = Utils.findRequiredViewAsType(source, R.id.item_fd_time, "field 'item_fd_time'", TextView.class);
        target.item_cn_time = Utils.findRequiredViewAsType(source, R.id.item_cn_time, "field 'item_cn_time'", TextView.class);
        target.item_contact = Utils.findRequiredViewAsType(source, R.id.item_contact, "field 'item_contact'", TextView.class);
        target.item_goto_content = Utils.findRequiredViewAsType(source, R.id.item_goto_content, "field 'item_goto_content'", TextView.class);
        target.item_goto_consult = Utils.findRequiredViewAsType(source, R.id.item_goto_consult, "field 'item_goto_consult'", TextView.class);
        target.item_goto_sub = Utils.findRequiredViewAsType(source, R.id.item_goto_sub, "field 'item_goto_sub'", TextView.class);
        target.item_goto_appraise = Utils.findRequiredViewAsType(source, R.id.item_goto_appraise, "field 'item_goto_appraise'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // top_shadow is declared as a plain View, so it uses the lookup that does no cast.
        target.top_shadow = Utils.findRequiredView(source, R.id.top_shadow, "field 'top_shadow'");
    }

    @Override
    public void unbind() {
        MatterSubjectAdapter.FourHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields is what makes the check above reject repeated
        // unbind calls.
        this.target = null;
        target.ll_item = null;
        target.item_title = null;
        target.item_dept = null;
        target.item_fd_time = null;
        target.item_cn_time = null;
        target.item_contact = null;
        target.item_goto_content = null;
        target.item_goto_consult = null;
        target.item_goto_sub = null;
        target.item_goto_appraise = null;
        target.ll_bottom = null;
        target.top_shadow = null;
    }
}
