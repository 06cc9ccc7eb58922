/*
 * Binds the subscription screen's top bar, class list, column list, loading spinner and no-data
 * label to the activity's fields, and nulls them on unbind. The lookups happen once, in the
 * constructor, after the activity's layout is set. Calling unbind a second time throws.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.eldero.android.product.widget.TopToolBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SubscribeListActivity_ViewBinding implements Unbinder {
  private SubscribeListActivity target;

  public SubscribeListActivity_ViewBinding(SubscribeListActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    // The class list must be a ListView and the column list a RecyclerView at these ids. Any other
    // widget type makes the cast fail at bind time.
    target.classify_listview = Utils.findRequiredViewAsType(source, R.id.subscribe_classify_listview, "field 'classify_listview'", ListView.class);
    target.info_listview = Utils.findRequiredViewAsType(source, R.id.subscribe_info_listview, "field 'info_listview'", RecyclerView.class);
    target.subscribe_progressbar = Utils.findRequiredViewAsType(source, R.id.subscribe_progressbar, "field 'subscribe_progressbar'", ProgressBar.class);
    // Unlike the other views, this label's id is specific to the screen, so it must exist in this
    // activity's layout.
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.subscribe_nodata, "field 'nodataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeListActivity target = this.target;
    // A null target means unbind already ran. The binding then refuses to continue.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.classify_listview = null;
    target.info_listview = null;
    target.subscribe_progressbar = null;
    target.nodataTv = null;
  }
}
