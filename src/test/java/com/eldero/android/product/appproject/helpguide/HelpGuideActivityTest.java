/*
 * Checks that swiping past the help guide's last page opens MainActivity, finishes and stores
 * isFirst as false on the first run, while a later opening only finishes.
 */
package com.eldero.android.product.appproject.helpguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpGuideActivityTest {

    @Test
    public void swipingPastTheLastPageOpensTheMainScreenOnlyOnTheFirstRun() {
        HelpGuideActivity guide = swipePastTheEnd();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // This stored flag is what makes the second run behave differently.
        assertFalse(PreferenceHelper.getInstance().getBoolean("isFirst", true));

        // Opened again from the settings menu: it just closes.
        guide = swipePastTheEnd();
        // null means the second run started no activity.
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
    }

    private static HelpGuideActivity swipePastTheEnd() {
        HelpGuideActivity guide = Robolectric.buildActivity(HelpGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guidePages);
        // Page 2 is treated as the last page; it is shown without animation and then fake-dragged
        // left by half the pager's width, past the end.
        pager.setCurrentItem(2, false);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        pager.endFakeDrag();
        return guide;
    }
}
