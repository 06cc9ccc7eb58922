/*
 * Checks DeptScreenPopup dropped down under a 100-pixel filter bar. Its height must fill the
 * display from the bar's bottom edge down. Clicking a grid cell must report that department to the
 * listener, mark it checked and dismiss the popup. The main looper is idled after setting the
 * content and again after showing, so layout has run before any position is measured.
 */
package com.eldero.android.product.gxproject.area.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.matter.model.MatterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeptScreenPopupTest {

    private static MatterInfo dept(String title) {
        MatterInfo info = new MatterInfo();
        info.setTitle(title);
        return info;
    }

    @Test
    public void droppedDownUnderTheFilterBarAndReportsThePickedDepartment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        View filterBar = new View(activity);
        page.addView(filterBar, LinearLayout.LayoutParams.MATCH_PARENT, 100);
        activity.setContentView(page);
        // Running the pending layout gives the bar a real on-screen rectangle before the popup is
        // placed under it.
        shadowOf(Looper.getMainLooper()).idle();

        DeptScreenPopup popup = new DeptScreenPopup(activity);
        List<MatterInfo> depts = Arrays.asList(dept("公安局"), dept("民政局"));
        popup.setItems(depts);
        List<MatterInfo> picked = new ArrayList<>();
        popup.setListener(picked::add);
        popup.showAsDropDown(filterBar);
        shadowOf(Looper.getMainLooper()).idle();

        Rect bar = new Rect();
        filterBar.getGlobalVisibleRect(bar);
        // The expected height is the display height minus the bar's bottom edge. For example, a
        // bar ending at y=300 on a 2000-pixel-high display gives a 1700-pixel popup.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels - bar.bottom, popup.getHeight());

        GridView grid = popup.getContentView().findViewById(R.id.gv_screen_list);
        // Position 1 is 民政局; building its view with getView gives performItemClick a real child to
        // pass on.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        // Comparing with a one-element list also proves the listener fired exactly once.
        assertEquals(Collections.singletonList(depts.get(1)), picked);
        assertTrue(depts.get(1).isChecked());
        assertFalse(popup.isShowing());
    }
}
