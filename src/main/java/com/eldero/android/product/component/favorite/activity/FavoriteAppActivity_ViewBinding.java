/*
 * Binds three views of the activity's layout, a top bar, a pull-to-refresh container and a
 * recycler view, and releases all three in unbind.
 */
package com.eldero.android.product.component.favorite.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.eldero.android.complat.widget.JmTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FavoriteAppActivity_ViewBinding implements Unbinder {
  private FavoriteAppActivity target;

  public FavoriteAppActivity_ViewBinding(FavoriteAppActivity target, View source) {
    this.target = target;

    // Lookups throw if an id is missing or typed differently, so the layout must contain all three
    // ids before the activity uses these fields.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.favorite_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.favoriteRv = Utils.findRequiredViewAsType(source, R.id.favorite_rv, "field 'favoriteRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavoriteAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind fail on the check above.
    this.target = null;

    target.mTopToolBar = null;
    target.refreshLayout = null;
    target.favoriteRv = null;
  }
}
