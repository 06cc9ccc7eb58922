/*
 * Wires the row views of a matter list item holder to its fields and later drops them. The
 * constructor looks up each view by id inside the inflated row and stores it, cast to its widget
 * type, on the holder. unbind nulls those same fields so the holder no longer keeps the views
 * alive. Binding must happen once before any field is read, and unbind may run only once per
 * instance.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MatterListRvAdapter$InfoItemHolder_ViewBinding implements Unbinder {
  private MatterListRvAdapter.InfoItemHolder target;

  public MatterListRvAdapter$InfoItemHolder_ViewBinding(MatterListRvAdapter.InfoItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the row layout lacks that id or holds
    // another widget type under it, so the layout and the holder must be changed together.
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
  }

  @Override
  public void unbind() {
    MatterListRvAdapter.InfoItemHolder target = this.target;
    // Because target is nulled right after this check, a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
  }
}
