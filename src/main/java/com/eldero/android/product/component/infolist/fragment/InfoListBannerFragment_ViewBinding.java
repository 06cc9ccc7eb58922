/*
 * Finds the fragment's five view fields in the inflated root and clears them again on unbind. The
 * constructor looks up each id, checks it has the expected type, and passes the field name for the
 * error message used when a view is missing. unbind nulls the same fields and can run only once,
 * because the binder's own target reference is cleared as well.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopPromptMessage;

public class InfoListBannerFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks bindings that are already cleared.
     */
    private InfoListBannerFragment target;

    public InfoListBannerFragment_ViewBinding(InfoListBannerFragment target, View source) {
        this.target = target;

        target.infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
        target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
        target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
        target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
        target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoListBannerFragment target = this.target;
        // A second unbind finds the target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoLv = null;
        target.searchRl = null;
        target.listtopmessage = null;
        target.infoPb = null;
        target.nodataTv = null;
    }
}
