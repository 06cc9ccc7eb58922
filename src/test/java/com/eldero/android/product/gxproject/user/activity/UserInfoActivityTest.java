/*
 * Checks that the user info screen shows the signed-in account with its fields masked, and that
 * confirming logout clears the session. SignIn.login runs before the activity is built, so the
 * screen opens with a user already stored. The logout button opens an AlertDialog, and the test
 * taps its positive button. The test then checks that the screen finishes, that no user is logged
 * in, that the stored "userinfo" entry is empty, and that exactly one "logout" event reached the
 * RxBus subscriber.
 */
package com.eldero.android.product.gxproject.user.activity;

import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.gxproject.user.SignIn;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends BackendTest {
    /**
     * Reads the displayed text of the view with this id; the cast throws ClassCastException if
     * that id is not a TextView.
     */
    private static String text(UserInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInPersonAndLogoutSignsHimOut() throws Exception {
        SignIn.login("zhangsan");
        List<String> events = new ArrayList<>();
        // The subscription is made before any click so the event posted by logout is recorded; the
        // final size check of 1 also fails if the event is posted twice.
        RxBus.getInstance().toObservableByKey("logout").subscribe(e -> events.add("logout"));

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_gr).getVisibility());
        // "zhangsan" has eight characters: the expected value keeps the first two and replaces the
        // other six with stars. The phone keeps its first three and last four digits, and the ID
        // number keeps only its last four.
        assertEquals("zh******", text(activity, R.id.user_login_name));
        assertEquals("138****0001", text(activity, R.id.user_phone));
        assertEquals("**************1234", text(activity, R.id.id_card));

        activity.findViewById(R.id.user_login_out).performClick();
        // The cast assumes the logout click opened a support-library AlertDialog, since
        // getLatestDialog returns the most recently shown dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits on the finishing condition instead of asserting right after the click, so
        // a finish that happens after performClick returns is still seen.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertFalse(UserUtils.isLoggedIn());
        // Reading with a default of "" means a removed key passes as well as one stored as an
        // empty string.
        assertEquals("", PreferenceHelper.getInstance("user_info").getString("userinfo", ""));
        assertEquals(1, events.size());
    }
}
