/*
 * Looks up twelve views of the photo browsing screen, a pager, a title bar, text views for count,
 * title, text and comment number, four buttons and two relative layouts, and stores each in a
 * field of the activity. unbind nulls all twelve in the same order and may run once. The activity
 * can use any of these fields only after the constructor has run.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.eldero.android.product.widget.TopToolBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  private PhotoBrowseActivity target;

  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target, View source) {
    this.target = target;

    target.picture_collect = Utils.findRequiredViewAsType(source, R.id.picture_collect, "field 'picture_collect'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.picture_viewPager, "field 'viewPager'", ViewPager.class);
    target.picture_count = Utils.findRequiredViewAsType(source, R.id.picture_count, "field 'picture_count'", TextView.class);
    // The field spelled picbuttom is bound from the id picture_bottom, so the field name and the
    // id differ in spelling.
    target.picbuttom = Utils.findRequiredViewAsType(source, R.id.picture_bottom, "field 'picbuttom'", RelativeLayout.class);
    target.picture_title = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'picture_title'", TextView.class);
    target.picture_text = Utils.findRequiredViewAsType(source, R.id.picture_text, "field 'picture_text'", TextView.class);
    target.picture_down = Utils.findRequiredViewAsType(source, R.id.picture_down, "field 'picture_down'", Button.class);
    target.picture_share = Utils.findRequiredViewAsType(source, R.id.picture_share, "field 'picture_share'", Button.class);
    target.picture_comment = Utils.findRequiredViewAsType(source, R.id.picture_comment, "field 'picture_comment'", Button.class);
    // Unlike the other activity bindings, the top bar here is TopToolBar rather than JmTopBar, so
    // the layout must use that class under top_toolbar or this lookup throws.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    target.commentr1 = Utils.findRequiredViewAsType(source, R.id.commentr1, "field 'commentr1'", RelativeLayout.class);
    target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoBrowseActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture_collect = null;
    target.viewPager = null;
    target.picture_count = null;
    target.picbuttom = null;
    target.picture_title = null;
    target.picture_text = null;
    target.picture_down = null;
    target.picture_share = null;
    target.picture_comment = null;
    target.mTopToolBar = null;
    target.commentr1 = null;
    target.commentNumTxt = null;
  }
}
