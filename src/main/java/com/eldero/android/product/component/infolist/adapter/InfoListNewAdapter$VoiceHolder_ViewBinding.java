/*
 * Binds a row holder's title and time text, an image, the iv_audio image, the audio_longtime text
 * and the rl_iv_audio RelativeLayout, and nulls all six in unbind.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$VoiceHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.VoiceHolder target;

  public InfoListNewAdapter$VoiceHolder_ViewBinding(InfoListNewAdapter.VoiceHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    // The field named longtime is filled from the id audio_longtime, so a search for one name will
    // not find the other.
    target.longtime = Utils.findRequiredViewAsType(source, R.id.audio_longtime, "field 'longtime'", TextView.class);
    // rl_iv_audio must be a RelativeLayout; another layout class under this id makes the lookup
    // throw.
    target.rl_iv_audio = Utils.findRequiredViewAsType(source, R.id.rl_iv_audio, "field 'rl_iv_audio'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.VoiceHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.mImageView = null;
    target.iv_audio = null;
    target.longtime = null;
    target.rl_iv_audio = null;
  }
}
