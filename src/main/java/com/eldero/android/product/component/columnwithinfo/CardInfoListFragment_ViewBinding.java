/*
 * Binds CardInfoListFragment's list view, progress bar and no-data text to the ids infolist,
 * info_progressbar and info_nodata_tv in source, and clears them in unbind().
 */
package com.eldero.android.product.component.columnwithinfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.eldero.android.product.widget.SingleLayoutListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CardInfoListFragment_ViewBinding implements Unbinder {
  private CardInfoListFragment target;

  public CardInfoListFragment_ViewBinding(CardInfoListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, if the id is absent or of another type, so the
    // fragment cannot bind a layout that lacks any of these three ids.
    target.infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CardInfoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLv = null;
    target.infoPb = null;
    target.nodataTv = null;
  }
}
