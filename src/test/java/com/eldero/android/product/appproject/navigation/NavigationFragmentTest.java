package com.eldero.android.product.appproject.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.gxproject.address.AddressRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {
    private static PortalServer server;

    @BeforeClass
    public static void startServer() {
        server = PortalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The splash leaves a chosen site behind before it opens the main screen. */
    @Before
    public void chooseSite() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        new AddressRepository().fetchAll(list -> new AddressRepository().savePitchSite(list.get(0)));
        waitFor(() -> new AddressRepository().getPitchSite() != null);
    }

    @Test
    public void theMainScreenMenuShowsTheCacheSizeClearsItAndOpensFeedback() throws Exception {
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(images, "one"))) {
            out.write(new byte[1536]);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        TextView size = controller.get().findViewById(R.id.cache_size_tv);
        waitFor(() -> size.getText().length() > 0);
        assertEquals("1.50KB", size.getText().toString());

        controller.get().findViewById(R.id.clear_cache_rl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> size.getText().length() == 0);
        assertEquals("", size.getText().toString());
        assertFalse(new File(images, "one").exists());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.navigation_clearcache_success), ShadowToast.getTextOfLatestToast());

        controller.get().findViewById(R.id.navigation_opinion).performClick();
        assertEquals(OpinionActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
