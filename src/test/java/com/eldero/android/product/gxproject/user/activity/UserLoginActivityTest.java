/*
 * Drives the login screen's two tabs. Tapping the second tab header moves the ViewPager to page 1.
 * Then each of the two fragment forms is checked: the login button is enabled only while both the
 * name and the password are non-empty. With both filled, a click shows the expected toast.
 */
package com.eldero.android.product.gxproject.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eldero.android.product.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    @Test
    public void bothTabsRefuseToLogInWhileANameOrPasswordIsEmpty() {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_user_login);
        activity.findViewById(R.id.txt_fr_login).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Runs the pending main-looper tasks so fragment work queued by the page switch completes
        // before the fragments are counted.
        ShadowLooper.idleMainLooper();

        // One fragment per tab; the loop applies the same checks to each form, so both tabs must
        // follow the same enabling rule.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            View form = page.getView();
            EditText name = form.findViewById(R.id.user_login_name);
            EditText password = form.findViewById(R.id.user_login_password);
            Button login = form.findViewById(R.id.user_login_btn);
            // Enabled state tracked through the steps: both empty gives disabled, name only gives
            // disabled, name and password gives enabled, and clearing the name disables it again.
            assertFalse(login.isEnabled());
            name.setText("zhangsan");
            assertFalse(login.isEnabled());
            password.setText("123456");
            assertTrue(login.isEnabled());
            login.performClick();
            assertEquals("登录", ShadowToast.getTextOfLatestToast());
            name.setText("");
            assertFalse(login.isEnabled());
        }
    }
}
