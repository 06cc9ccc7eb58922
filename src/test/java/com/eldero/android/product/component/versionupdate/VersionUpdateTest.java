/*
 * Tests version updates. VersionUpdateHelper offers an update only when the installed version name
 * is older than the listed one. DownloadIntentService fetches the package, shows its progress in a
 * notification, and starts the installer with a FileProvider URI. The check tests only need a
 * plain AppCompatActivity as host. The download test points external storage at the parent of the
 * public Download folder first.
 */
package com.eldero.android.product.component.versionupdate;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.product.component.infolist.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest extends BackendTest {
    /** The backend lists only 1.0.0, the version the check sends, so no update is offered. */
    @Test
    public void theCheckOffersNoUpdateForTheNewestListedVersion() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new VersionUpdateHelper(activity).checkUpdate();
        run(1500);
        // The helper's UpdateFragment is present under its TAG even though no update is offered,
        // and no dialog has been shown.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(VersionUpdateHelper.TAG) instanceof UpdateFragment);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOlderInstalledBuildIsOfferedTheListedVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Lowering the installed version name to 0.9.0 makes the listed 1.0.0 newer, so this time
        // a dialog must appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new VersionUpdateHelper(activity).checkUpdate();
        waitFor(Duration.ofSeconds(10), () -> ShadowDialog.getLatestDialog() != null);
        // The dialog's message is the note that comes with the listed version.
        assertEquals("首个正式版本。", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theDownloadReportsProgressAndOpensTheInstallerThroughTheFileProvider() throws Exception {
        // As on a device, the public Download folder lies in the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("Download").getParentFile().toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadIntentService.class)
                .setAction("intentservice.action.download")
                .putExtra("downloadUrl", HttpClient.getBaseUrl() + "download/jmportal-1.0.0.apk");
        // onHandleIntent is called directly on the created service, with the same intent used to
        // build it.
        DownloadIntentService service = Robolectric.buildIntentService(DownloadIntentService.class, intent).create().get();
        service.onHandleIntent(intent);
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // Right after the start, the first notification reads 0%.
        assertEquals("客户端版本更新 0%", shadowOf(shown).getContentText().toString());

        Intent install = null;
        // The test waits up to 60 rounds of 100 ms, about 6 seconds, for the service to start the
        // installer.
        for (int i = 0; i < 60 && install == null; i++) {
            run(100);
            install = shadowOf(service).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved as Download/ followed by the app name and .apk, and the expected
        // URI maps that path under the provider's "external" root.
        String apk = "Download/" + service.getString(com.eldero.android.product.R.string.app_name) + ".apk";
        assertEquals("content://com.eldero.android.product.fileprovider/external/" + apk,
                install.getData().getScheme() + "://" + install.getData().getAuthority() + install.getData().getPath());
        // The saved file must be non-empty, and the progress notification gone, once the installer
        // is started.
        assertTrue(new File(Environment.getExternalStorageDirectory(), apk).length() > 0);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
