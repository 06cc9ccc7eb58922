/*
 * Checks the Cordova web container's visible behaviour: WebviewActivity loading its URL under its
 * title and toggling its error view from page events, WebviewCountActivity loading only a
 * registered app and surviving a failed statistics report, and WebviewFragment embedding the
 * container without its top bar. Page events are produced by calling the WebViewClient callbacks
 * directly, and confirmAnAttachmentThatNoAppOpens is shared by the activity and counted tests.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.android.common.AppConfig;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest extends BackendTest {
    private static final String PAGE = "http://203.0.113.10:8011/jmportal/app/201.html";
    @Test
    public void loadsTheUrlUnderItsTitleAndShowsTheErrorViewUntilRefreshed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("URL", PAGE).putExtra("TITLE", "社保查询");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.cordova_webview);
        // getLastLoadedUrl shows what the activity asked the WebView to load from the URL extra.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("社保查询", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_rl).getVisibility());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        String next = "http://203.0.113.10:8011/jmportal/app/202.html";
        // The error view follows one load: start, an error, then finish for the same URL leave it
        // shown.
        client.onPageStarted(webView, next, null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", next);
        client.onPageFinished(webView, next);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_rl).getVisibility());

        // Refresh reloads the failed URL, and a finish with no error in between hides the error
        // view again.
        activity.findViewById(R.id.top_refresh_iv).performClick();
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());
        client.onPageFinished(webView, next);
        assertEquals(View.GONE, activity.findViewById(R.id.error_rl).getVisibility());

        // After another failure, going back to a good page hides the error view without a refresh.
        client.onPageStarted(webView, next, null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", next);
        client.onPageFinished(webView, next);
        client.onPageStarted(webView, PAGE, null);
        client.onPageFinished(webView, PAGE);
        assertEquals(View.GONE, activity.findViewById(R.id.error_rl).getVisibility());

        confirmAnAttachmentThatNoAppOpens(webView);
    }

    /** The user confirms the download of an attachment for which the phone has no viewer: the screen stays. */
    private static void confirmAnAttachmentThatNoAppOpens(WebView webView) {
        // checkActivities(true) makes startActivity throw for an intent no installed activity
        // resolves, as on a phone without a viewer; the helper passes if nothing propagates out.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // true means the client handles the PDF link itself, asking first, instead of letting the
        // WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://203.0.113.10:8011/jmportal/files/guide.pdf"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, so a failure from the unresolved start
        // would surface inside the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countedContainerLoadsOnlyARegisteredApp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewCountActivity.class).putExtra("URL", PAGE);
        WebviewCountActivity counted = Robolectric.buildActivity(WebviewCountActivity.class, intent).setup().get();
        WebView webView = counted.findViewById(R.id.cordova_webview);
        // The counted container loads its URL only after setup returns, so the test polls up to 10
        // seconds for a loaded URL.
        Screens.waitFor(Duration.ofSeconds(10), () -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // a secure page may not pull plain-http scripts or resources in
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        confirmAnAttachmentThatNoAppOpens(webView);
        // the plugin groups the portal lists for the app: its media group is closed
        assertFalse(AppConfig.enablePush);

        // The same intent with an unregistered app page: the container finishes itself and shows a
        // toast.
        intent.putExtra("URL", "http://203.0.113.10:8011/jmportal/app/999.html");
        WebviewCountActivity unknown = Robolectric.buildActivity(WebviewCountActivity.class, intent).setup().get();
        // waitFor returns whether the condition came true in time, so a container that stays open
        // fails here.
        assertTrue(Screens.waitFor(Duration.ofSeconds(10), unknown::isFinishing));
        assertEquals("非法应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedStatisticsReportLeavesTheCountedContainerRunning() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewCountActivity.class).putExtra("URL", PAGE);
        ActivityController<WebviewCountActivity> counted = Robolectric.buildActivity(WebviewCountActivity.class, intent).setup();
        WebView webView = counted.get().findViewById(R.id.cordova_webview);
        Screens.waitFor(Duration.ofSeconds(10), () -> shadowOf(webView).getLastLoadedUrl() != null);
        // The statistics address is pointed at interfaces/missing.do so that the report sent while
        // the activity winds down fails.
        AppConfig.statisticsUrl = AppConfig.baseUrl + "interfaces/missing.do";
        // On a phone an uncaught exception ends the app; here it is recorded.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler phone = Thread.currentThread().getUncaughtExceptionHandler();
        // The recording handler is swapped in for the main thread and put back in finally, so
        // other tests keep the normal handler.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            counted.pause().stop().destroy();
            // Running the looper and clock for 1500 ms lets the report and its callbacks complete
            // after destroy.
            Screens.run(1500);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(phone);
        }
        // An empty list means the failed report raised no uncaught exception.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void columnPageHostsTheContainerWithoutItsBar() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment gets the URL, two empty strings and "1"; with these the top bar is expected
        // to be GONE.
        WebviewFragment page = WebviewFragment.newInstance(PAGE, "", "", "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        WebView webView = page.getView().findViewById(R.id.cordova_webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.getView().findViewById(R.id.top_rl).getVisibility());
        CordovaWebView appView = ReflectionHelpers.getField(page, "appView");
        // Finding StoragePlugin shows the fragment builds its own Cordova web view with the
        // configured plugins.
        assertNotNull(appView.getPluginManager().getPlugin("StoragePlugin"));
    }
}
