package com.eldero.android.product.gxproject.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the filter popups (AreaPopup, DeptScreenPopup, ThemeScreenPopup), which drop down
 * below a filter bar and fill the screen under it.
 */
public class BasePopup extends PopupWindow {

    public BasePopup(Context context) {
        super(context);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Since Android 7.0 a MATCH_PARENT drop-down covers the whole window, the anchor too;
        // the popup is given the height below the anchor instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect anchorRect = new Rect();
            anchor.getGlobalVisibleRect(anchorRect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - anchorRect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
