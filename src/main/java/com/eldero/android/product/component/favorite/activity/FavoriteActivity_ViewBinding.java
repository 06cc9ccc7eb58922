/*
 * Looks up the favorites screen's top bar and list view in the source view, writes them into the
 * activity's fields, and nulls them on unbind so the activity holds no view references afterwards.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.View;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.widget.SingleLayoutListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'mListView'", SingleLayoutListView.class);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // A second unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.mListView = null;
  }
}
