/*
 * Binds the "my subscriptions" screen's top bar, list, spinner, empty-state layout and add label
 * to the activity's fields, and nulls them again on unbind. It shares the top bar id with the
 * other subscribe screen. unbind may run only once per binding.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopToolBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SubscribeMyListActivity_ViewBinding implements Unbinder {
  private SubscribeMyListActivity target;

  public SubscribeMyListActivity_ViewBinding(SubscribeMyListActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    // The list is the app's SingleLayoutListView, so the layout must declare that class at this
    // id.
    target.listview = Utils.findRequiredViewAsType(source, R.id.my_subscribe_info_list, "field 'listview'", SingleLayoutListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_subscribe_progressbar, "field 'progressBar'", ProgressBar.class);
    // The empty state is a whole LinearLayout rather than a single TextView, so it can hold more
    // than one child.
    target.nodatalayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodatalayout'", LinearLayout.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.my_subscribe_add, "field 'addTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeMyListActivity target = this.target;
    // Once target is null, any further unbind throws rather than touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.listview = null;
    target.progressBar = null;
    target.nodatalayout = null;
    target.addTv = null;
  }
}
