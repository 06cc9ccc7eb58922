/*
 * Fills ThreeHolder's tile container, icon and title from a theme tile view, and nulls them in
 * unbind. These fields must be set before ThreeHolder.bind attaches the click listener and loads
 * the icon. unbind drops its holder reference first, so calling it twice throws
 * IllegalStateException.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MatterSubjectAdapter$ThreeHolder_ViewBinding implements Unbinder {

    private MatterSubjectAdapter.ThreeHolder target;

    @UiThread
    public MatterSubjectAdapter$ThreeHolder_ViewBinding(MatterSubjectAdapter.ThreeHolder target, View source) {
        this.target = target;
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        // The icon lookup demands an ImageView; any other view class under that id throws, naming
        // the field.
        target.lightapp_item_image = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'lightapp_item_image'", ImageView.class);
        target.lightapp_item_title = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'lightapp_item_title'", TextView.class);
    }

    @Override
    public void unbind() {
        MatterSubjectAdapter.ThreeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_item = null;
        target.lightapp_item_image = null;
        target.lightapp_item_title = null;
    }
}
