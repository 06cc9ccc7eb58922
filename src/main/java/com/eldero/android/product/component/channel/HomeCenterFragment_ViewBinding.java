/*
 * Binds HomeCenterFragment's five layout views into its fields by id and clears them again. The
 * constructor looks each view up under the given root and checks its type, failing with a message
 * that names the field when a view is missing or has the wrong type. unbind nulls the fields and
 * works only once.
 */
package com.eldero.android.product.component.channel;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeCenterFragment_ViewBinding implements Unbinder {
  private HomeCenterFragment target;

  public HomeCenterFragment_ViewBinding(HomeCenterFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.home_bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.homePb = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'homePb'", ProgressBar.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.home_reload_tv, "field 'reloadTv'", TextView.class);
    target.home_fl = Utils.findRequiredViewAsType(source, R.id.product_home_fl, "field 'home_fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeCenterFragment target = this.target;
    // A second call finds target already cleared and throws, instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.bottomLl = null;
    target.homePb = null;
    target.reloadTv = null;
    target.home_fl = null;
  }
}
