/*
 * Connects eleven ArticleFragment fields to views in the fragment's layout. The constructor looks
 * each id up in source and casts the view to the field's type, and unbind sets every field back to
 * null. Utils.findRequiredViewAsType throws an exception naming the field when a view is missing
 * or of the wrong type, so the layout must contain all eleven ids. unbind nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.eldero.android.product.component.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.content_back, "field 'backBtn'", ImageView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.content_comment, "field 'commentBtn'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.content_share, "field 'shareBtn'", ImageView.class);
    target.setFontBtn = Utils.findRequiredViewAsType(source, R.id.font_set, "field 'setFontBtn'", ImageView.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.content_collect, "field 'collectBtn'", ImageView.class);
    target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
    target.commentR1 = Utils.findRequiredViewAsType(source, R.id.iscommentr1, "field 'commentR1'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
    target.content_progressbar = Utils.findRequiredViewAsType(source, R.id.content_progressbarloading, "field 'content_progressbar'", ProgressBar.class);
    // Bound as the stub itself. After setupVideo inflates it, the stub has left the layout, but
    // this field still refers to it.
    target.videoVs = Utils.findRequiredViewAsType(source, R.id.video_viewstub, "field 'videoVs'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled here. releaseWebView's null check on mLinearLayout covers the case
    // where this has already run.
    target.backBtn = null;
    target.commentBtn = null;
    target.shareBtn = null;
    target.setFontBtn = null;
    target.collectBtn = null;
    target.commentNumTxt = null;
    target.commentR1 = null;
    target.mLinearLayout = null;
    target.nodataTv = null;
    target.content_progressbar = null;
    target.videoVs = null;
  }
}
