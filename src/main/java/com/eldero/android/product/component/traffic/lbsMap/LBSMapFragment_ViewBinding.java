/*
 * Binds the map fragment's web view and its back, forward and refresh image buttons to the
 * fragment's fields, and nulls all four on unbind. The constructor runs on the fragment's inflated
 * view, so the ids must exist in that layout. A repeated unbind throws.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LBSMapFragment_ViewBinding implements Unbinder {
  private LBSMapFragment target;

  public LBSMapFragment_ViewBinding(LBSMapFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.gobackBtn = Utils.findRequiredViewAsType(source, R.id.webview_goback_btn, "field 'gobackBtn'", ImageView.class);
    // The field name forwordBtn and its id are used as they stand. Renaming the field means
    // changing this line too.
    target.forwordBtn = Utils.findRequiredViewAsType(source, R.id.webview_forword_btn, "field 'forwordBtn'", ImageView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.webview_refresh_btn, "field 'refreshBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    LBSMapFragment target = this.target;
    // Throws when the binding was already cleared, so the fragment must not call unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.gobackBtn = null;
    target.forwordBtn = null;
    target.refreshBtn = null;
  }
}
