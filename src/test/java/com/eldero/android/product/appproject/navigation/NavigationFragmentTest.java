/*
 * Checks the main screen's side menu against the site chosen in chooseSite: the cache label shows
 * the size of a file placed in the image cache, confirming the clear dialog deletes it, empties
 * the label and toasts success, the update check shows a waiting dialog that closes with an
 * up-to-date toast, and the feedback entry opens OpinionActivity.
 */
package com.eldero.android.product.appproject.navigation;

import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.channel.HomeCenterFragmentTest;
import com.eldero.android.product.component.infolist.BackendTest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest extends BackendTest {
    /** The splash leaves a chosen site behind before it opens the main screen. */
    @Before
    public void chooseSite() throws Exception {
        // Uses server from BackendTest, so MainActivity finds a chosen site as it would after the
        // splash.
        HomeCenterFragmentTest.chooseSite(server);
    }

    @Test
    public void theMainScreenMenuShowsTheCacheSizeClearsItAndOpensFeedback() throws Exception {
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(images, "one"))) {
            // 1536 bytes is 1.5 × 1024, which the label shows as 1.50KB.
            out.write(new byte[1536]);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        TextView size = controller.get().findViewById(R.id.cache_size_tv);
        // The size text is filled in after setup returns, so the test polls until it is non-empty.
        waitFor(Duration.ofSeconds(10), () -> size.getText().length() > 0);
        assertEquals("1.50KB", size.getText().toString());

        controller.get().findViewById(R.id.clear_cache_rl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the label is emptied and the file in image_manager_disk_cache is
        // deleted.
        waitFor(Duration.ofSeconds(10), () -> size.getText().length() == 0);
        assertEquals("", size.getText().toString());
        assertFalse(new File(images, "one").exists());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.navigation_clearcache_success), ShadowToast.getTextOfLatestToast());

        // the waiting dialog of the update check closes when the server has answered, which says the app is up to date
        controller.get().findViewById(R.id.navigation_updata).performClick();
        // Taken right after the click, the latest dialog is the update check's waiting dialog.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        waitFor(Duration.ofSeconds(10), () -> !waiting.isShowing());
        assertFalse(waiting.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_version_mostnew_app), ShadowToast.getTextOfLatestToast());

        controller.get().findViewById(R.id.navigation_opinion).performClick();
        // next() gives the intent of the activity the feedback entry started.
        assertEquals(OpinionActivity.class.getName(), next().getComponent().getClassName());
    }
}
