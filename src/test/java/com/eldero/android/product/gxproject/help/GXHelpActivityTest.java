/*
 * Starts GXHelpActivity without the backend and checks that the top-right tile asks to dial 120
 * with ACTION_DIAL.
 */
package com.eldero.android.product.gxproject.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.product.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class GXHelpActivityTest {

    @Test
    public void tileDialsItsEmergencyNumber() throws Exception {
        GXHelpActivity activity = Robolectric.buildActivity(GXHelpActivity.class).setup().get();
        activity.findViewById(R.id.rl_top_right).performClick();
        // Robolectric records the intent the click started instead of launching it, and
        // getNextStartedActivity hands it back.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:120", dial.getDataString());
    }
}
