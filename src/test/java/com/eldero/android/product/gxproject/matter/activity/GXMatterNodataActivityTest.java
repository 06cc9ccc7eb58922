/*
 * Starts the no-data matter screen with Robolectric and checks that its top bar shows the recharge
 * placeholder title.
 */
package com.eldero.android.product.gxproject.matter.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GXMatterNodataActivityTest {

    @Test
    public void showsTheRechargePlaceholderTitle() {
        Activity activity = Robolectric.buildActivity(GXMatterNodataActivity.class).setup().get();
        // The text is looked for only inside the top bar view, so the same words shown elsewhere
        // on the screen would not pass the check.
        assertTrue(Screens.texts(activity.findViewById(R.id.recharge_mtopbar)).contains("充值缴费"));
    }
}
