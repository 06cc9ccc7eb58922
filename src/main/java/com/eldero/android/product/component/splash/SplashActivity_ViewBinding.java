/*
 * Finds the splash screen's background image, title, download image, skip area and round countdown
 * bar in the given view and assigns them to the activity's fields. unbind nulls them so the views
 * are no longer held. The activity must have its layout set before this constructor runs.
 */
package com.eldero.android.product.component.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.eldero.android.product.widget.RoundProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.bgIv = Utils.findRequiredViewAsType(source, R.id.splash_bg_iv, "field 'bgIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.splash_title_tv, "field 'titleTv'", TextView.class);
    target.downloadIv = Utils.findRequiredViewAsType(source, R.id.splash_download_iv, "field 'downloadIv'", ImageView.class);
    target.jumpRl = Utils.findRequiredViewAsType(source, R.id.splash_jump_rl, "field 'jumpRl'", RelativeLayout.class);
    // The cast targets the app's own RoundProgressBar, so the view at this id must be that class
    // or a subclass, or the lookup throws.
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.splash_round_pb, "field 'mRoundProgressBar'", RoundProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first. A repeated unbind therefore
    // finds null and throws rather than clearing twice.
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIv = null;
    target.titleTv = null;
    target.downloadIv = null;
    target.jumpRl = null;
    target.mRoundProgressBar = null;
  }
}
