/*
 * Binds a video row holder's views from its root view: the three shared text views plus a
 * JZVideoPlayerStandard player, and releases all four in unbind.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;
import cn.jzvd.JZVideoPlayerStandard;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$BigVideoHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.BigVideoHolder target;

  public InfoListNewAdapter$BigVideoHolder_ViewBinding(InfoListNewAdapter.BigVideoHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    // Requires infolist_item_video to be that player class; a plain view under this id makes the
    // lookup throw.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.infolist_item_video, "field 'mVideo'", JZVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.BigVideoHolder target = this.target;
    // The null check makes unbind single-use; the binding keeps no other state, so after this call
    // the object has nothing left to do.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sourceTv = null;
    target.timeTv = null;
    target.mVideo = null;
  }
}
