/*
 * Connects the views of one matter row to the fields of a SearchInfoRvAdapter.InfoItemHolder and
 * detaches them again. The constructor looks up all eleven views under source by id and casts each
 * to its widget class. unbind first drops its own holder reference, then sets every one of those
 * fields back to null, so a second unbind throws instead of repeating.
 */
package com.eldero.android.product.gxproject.search.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchInfoRvAdapter$InfoItemHolder_ViewBinding implements Unbinder {
  private SearchInfoRvAdapter.InfoItemHolder target;

  public SearchInfoRvAdapter$InfoItemHolder_ViewBinding(SearchInfoRvAdapter.InfoItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with the id, or when the view has
    // another class, and names the quoted field in the message. A layout missing any of these ids
    // therefore fails at construction, not at a later use of the field.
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
    SearchInfoRvAdapter.InfoItemHolder target = this.target;
    // target doubles as the bound flag: it is nulled on the next line, so only the first unbind
    // reaches the field clearing.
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
