/*
 * Exercises AreaPopup alone, without the backend. Two AreaItem entries go to setItems, a listener
 * records each callback as "type:name", and the popup drops down under a plain View that fills a
 * bare activity. The test clicks the second row, then the sure button, then reopens the popup and
 * presses reset. These steps must mark, report and clear the selection on the same AreaItem
 * objects the test passed in.
 */
package com.eldero.android.product.gxproject.area.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.area.AreaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AreaPopupTest {

    /**
     * Builds an AreaItem with only its name and code set; its selected flag is not touched here.
     */
    private static AreaItem area(String name, String code) {
        AreaItem item = new AreaItem();
        item.setName(name);
        item.setCode(code);
        return item;
    }

    @Test
    public void pickingACountyMarksItAndConfirmReportsItThenResetClearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        AreaPopup popup = new AreaPopup(activity);
        List<AreaItem> areas = new ArrayList<>(Arrays.asList(area("兴宾区", "451302000000"), area("象州县", "451322000000")));
        popup.setItems(areas);
        List<String> events = new ArrayList<>();
        // A null item is recorded as "null", and the reset callback in the last assertion relies
        // on this.
        popup.setListener((item, type) -> events.add(type + ":" + (item == null ? null : item.getName())));
        popup.setChooseText("所有县（区）");
        popup.showAsDropDown(anchor);

        ListView list = popup.getContentView().findViewById(R.id.dept_list);
        // getView builds the row for position 1, 象州县, so the click reaches the list's item
        // listener with position and id 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(areas.get(1).getSelected());
        assertFalse(areas.get(0).getSelected());
        popup.getContentView().findViewById(R.id.txt_sure).performClick();
        assertFalse(popup.isShowing());

        popup.showAsDropDown(anchor);
        popup.getContentView().findViewById(R.id.txt_reset).performClick();
        assertFalse(areas.get(1).getSelected());
        // Three callbacks arrive in order: type 0 from the row click, type 1 from sure with the
        // chosen county, and type 2 with a null item from reset.
        assertEquals(Arrays.asList("0:象州县", "1:象州县", "2:null"), events);
    }
}
