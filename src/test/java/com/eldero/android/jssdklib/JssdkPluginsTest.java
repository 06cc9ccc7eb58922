/*
 * Exercises the native plugins a portal page reaches from a WebviewActivity opened on PAGE under
 * BackendTest. Most tests call a plugin directly through the web view's plugin manager with a
 * capturing CallbackContext: exec for plain calls, or call then await when a picker, dialog or
 * activity result has to be answered in between. Two tests instead go through the CordovaBridge
 * prompt protocol as the page's script would. Answers land in the shared results list, which call
 * clears before each execute and await drains from the front, so each assertion reads answers sent
 * since the latest call.
 */
package com.eldero.android.jssdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.common.AppConfig;
import com.eldero.android.common.UserInfoUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * A page in WebviewActivity calling each plugin by its config.xml name, with the action and JSON
 * arguments it would pass to cordova.exec; the answers come back through the CallbackContext.
 */
@RunWith(RobolectricTestRunner.class)
public class JssdkPluginsTest extends BackendTest {
    /**
     * The page every test opens; it is also the origin for bridge prompts and the link or appUrl
     * value in the share, request and container tests.
     */
    private static final String PAGE = "http://203.0.113.10:8011/jmportal/app/201.html";
    private WebviewActivity activity;
    private CordovaWebView appView;
    /**
     * Filled by the capturing callbacks; call clears it and await removes from its head.
     */
    private final List<PluginResult> results = new ArrayList<>();

    @Before
    public void openPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so any check of these permissions made by the
        // container or the plugins sees them as held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(app, WebviewActivity.class).putExtra("URL", PAGE).putExtra("TITLE", "社保查询");
        activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        // appView is a private field of the activity, read by reflection because the plugin
        // manager and the engine's bridge are reached through it.
        appView = ReflectionHelpers.getField(activity, "appView");
    }

    /** Runs service.action as the page would and returns its first answer. */
    private PluginResult exec(String service, String action, String args) throws Exception {
        call(service, action, args);
        return await();
    }

    private void call(String service, String action, String args) throws Exception {
        results.clear();
        // System.nanoTime gives each call its own callback id; overriding sendPluginResult
        // replaces delivery to the page with recording.
        CallbackContext callback = new CallbackContext("cb" + System.nanoTime(), appView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                results.add(result);
            }
        };
        // Cordova's execute returns false for an action the plugin does not handle, so a misspelt
        // action fails here instead of timing out in await.
        assertTrue(appView.getPluginManager().getPlugin(service).execute(action, args, callback));
    }

    /** Waits for the answer, letting network replies reach the main looper. */
    private PluginResult await() throws InterruptedException {
        // The result of waitFor is ignored, so after 25 seconds without an answer await returns
        // null and the caller's dereference fails.
        Screens.waitFor(Duration.ofSeconds(25), () -> !results.isEmpty());
        // Takes the oldest answer; any later answers to the same call stay queued for the next
        // await.
        return results.isEmpty() ? null : results.remove(0);
    }

    /** The page's cordova.js opening the bridge and calling StoragePlugin through the WebView's prompt. */
    private String callFromPage(String action, String args) {
        // The bridge is a private field of the engine; the prompts repeat cordova.js's handshake,
        // where gap_init returns the bridge secret for the page's URL.
        CordovaBridge bridge = ReflectionHelpers.getField(appView.getEngine(), "bridge");
        String secret = bridge.promptOnJsPrompt(PAGE, "", "gap_init:0");
        // The message carries the secret, service, action and callback id, with the JSON arguments
        // as the prompt's default value; the reply is Cordova's encoded result, e.g. "S01 cb1
        // s..." meaning success, no kept callback, status 1 (OK) for cb1 with a string payload.
        return bridge.promptOnJsPrompt(PAGE, args, "gap:[" + secret + ", \"StoragePlugin\", \"" + action + "\", \"cb1\"]");
    }

    @Test
    public void anHttpPortalPageLoadsAndReachesThePluginsThroughTheBridge() {
        WebView webView = activity.findViewById(R.id.cordova_webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // shouldInterceptRequest returning null means the client lets the WebView fetch the page
        // itself rather than substituting a response.
        assertNull(client.shouldInterceptRequest(webView, PAGE));
        callFromPage("setItem", "[\"city\", \"南宁\"]");
        String answer = callFromPage("getItem", "[\"city\"]");
        // The prompt returns the answer directly, so no await is needed; the string payload is
        // matched inside the encoded message.
        assertTrue(answer, answer.contains("S01 cb1 s南宁"));
    }

    @Test
    public void aRefusedLicenceCheckStopsThePlugins() throws Exception {
        // isvalid is static state; it must start true so the change below can be attributed to
        // initSdk.
        assertTrue(CordovaWebViewImpl.isvalid);
        // A static switch, put back to false in finally so later tests in the same JVM see it off.
        AppConfig.enableDebug = true;
        try {
            JssdkInitializer.initSdk(activity, AppConfig.baseUrl);
            // The licence check completes later, so the test polls the static flag until it turns
            // false.
            assertTrue(Screens.waitFor(() -> !CordovaWebViewImpl.isvalid));
            String answer = callFromPage("getItem", "[\"city\"]");
            // "F09" is the encoded form of a failed result with status 9 (ERROR) and the text
            // shown as its string payload.
            assertTrue(answer, answer.contains("F09 cb1 sapp is not valid"));
        } finally {
            AppConfig.enableDebug = false;
        }
    }

    @Test
    public void storageKeepsItemsAndEncryptsRoundTrip() throws Exception {
        exec("StoragePlugin", "setItem", "[\"city\", \"南宁\"]");
        assertEquals("南宁", exec("StoragePlugin", "getItem", "[\"city\"]").getStrMessage());
        exec("StoragePlugin", "removeItem", "[\"city\"]");
        // A removed key reads back as an empty string rather than as an error.
        assertEquals("", exec("StoragePlugin", "getItem", "[\"city\"]").getStrMessage());

        // encrypt takes an object and answers with an object under the same keys; only that the
        // value changed and that decrypt restores it is checked, not any particular ciphertext.
        JSONObject secret = new JSONObject(exec("StoragePlugin", "encrypt", "[{\"idcard\": \"450102199001011234\"}]").getMessage());
        assertNotEquals("450102199001011234", secret.getString("idcard"));
        // secret's toString gives its JSON text, wrapped in brackets to form the argument array.
        JSONObject plain = new JSONObject(exec("StoragePlugin", "decrypt", "[" + secret + "]").getMessage());
        assertEquals("450102199001011234", plain.getString("idcard"));
    }

    @Test
    public void aPositionThatCannotBeFoundIsAnsweredAsAnError() throws Exception {
        // Nothing in the test supplies a position, so the plugin has to end with an ERROR status;
        // the message is the assertion's label.
        PluginResult answer = exec("GetLocationPlugin", "getLocation", "[]");
        assertEquals(answer.getMessage(), PluginResult.Status.ERROR.ordinal(), answer.getStatus());
    }

    @Test
    public void networkTypeFollowsTheConnection() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", exec("NetworkTypePlugin", "getNetworkType", "[]").getStrMessage());
        // Null models no active network at all, which must still be answered with a type rather
        // than a failure.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", exec("NetworkTypePlugin", "getNetworkType", "[]").getStrMessage());
    }

    @Test
    public void uuidIsStableForTheDevice() throws Exception {
        String uuid = exec("UUIDPlugin", "getUUID", "[]").getStrMessage();
        // Round-tripping through UUID.fromString and toString proves a well-formed UUID in
        // lowercase canonical form; the second call proves the value is kept rather than made per
        // call.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertEquals(uuid, exec("UUIDPlugin", "getUUID", "[]").getStrMessage());
    }

    @Test
    public void requestIsPassedThroughToTheBackend() throws Exception {
        // The same endpoint and body are sent once with each method; the positional arguments are
        // the URL, an empty string, the body as a JSON string, another empty string and the
        // method.
        for (String method : new String[]{"post", "get"}) {
            PluginResult result = exec("RequestPlugin", "request", "[\"http://203.0.113.10:8011/jmportal/interfaces/getAppSecret.do\", \"\", "
                    + "\"{\\\"appUrl\\\": \\\"" + PAGE + "\\\"}\", \"\", \"" + method + "\"]");
            assertEquals(method, PluginResult.Status.OK.ordinal(), result.getStatus());
            // The answer parses as JSON, so the backend's reply body reaches the page as text.
            assertEquals("app201", new JSONObject(result.getMessage()).getString("key"));
        }
    }

    @Test
    public void uploadSendsTheChosenFileAndAnswersWithItsUrl() throws Exception {
        File file = new File(activity.getCacheDir(), "申请表.pdf");
        // A few header bytes are enough content; the non-ASCII name checks that the original
        // filename reaches the answer unchanged.
        Files.write(file.toPath(), "%PDF-1.4".getBytes());
        call("UploadPlugin", "onSubmit", "[]");
        // The plugin answers only after the picker returns, which is why call and await are split
        // around the played-back result.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        JSONObject answer = new JSONObject(await().getMessage());
        assertEquals("true", answer.getString("result"));
        assertEquals("申请表.pdf", answer.getString("filename"));
        assertTrue(answer.getString("url").startsWith("http://203.0.113.10:8011/jmportal/upload/"));
    }

    /** Native graphics, as the start command draws: its decoder reads the picked file through java.io. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoPickedFromTheAlbumIsUploaded() throws Exception {
        // A real PNG is written because native graphics mode decodes the picked file for real.
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        call("ChooseImagePlugin", "chooseImage", "[500]");
        // Idling the main looper lets the plugin's posted work show the action sheet before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items);
        // The second row of the sheet is pressed; the album is then the next activity started for
        // result.
        items.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // The album's answer is the select_result string-array-list extra holding file paths, here
        // the one PNG.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        JSONObject answer = new JSONObject(await().getMessage());
        // picPath holds one entry per picked image, each its uploaded URL.
        assertEquals(1, answer.getJSONArray("picPath").length());
        assertTrue(answer.getJSONArray("picPath").getString(0).startsWith("http://203.0.113.10:8011/jmportal/upload/"));
    }

    @Test
    public void loginStateAndTicket() throws Exception {
        // Starting from no stored user makes the logged-out answers independent of earlier tests.
        UserInfoUtils.clearUserInfo();
        assertEquals("未登录", exec("LoginPlugin", "getUserInfo", "[]").getStrMessage());
        assertEquals("未登录", exec("LoginPlugin", "getTicket", "[]").getStrMessage());

        // Storing user info switches the following answers from logged out to logged in.
        UserInfoUtils.saveUserInfo("{\"userInfo\": \"c2lnbmVkLWlu\"}", 1);
        assertEquals("已登录", exec("LoginPlugin", "loginApp", "[]").getStrMessage());
        // Only the ticket's ST- prefix is checked, not its value.
        assertTrue(exec("LoginPlugin", "getTicket", "[]").getStrMessage().startsWith("ST-"));
        assertEquals("注销成功", exec("LoginPlugin", "logout", "[]").getStrMessage());
    }

    @Test
    public void notificationAlertAndConfirmReportTheButton() throws Exception {
        call("NotificationPlugin", "alert", "[\"提示\", \"办理成功\", \"知道了\"]");
        // alert's single button is the positive one and reports buttonIndex 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive).performClick();
        assertEquals("{\"buttonIndex\":0}", await().getStrMessage());

        call("NotificationPlugin", "confirm", "[\"确认\", \"是否提交？\", [\"提交\", \"取消\"]]");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The negative button carries the second label, so it reports buttonIndex 1: indices
        // follow the order of the labels array.
        confirm.findViewById(R.id.common_dialog_negative).performClick();
        assertEquals("{\"buttonIndex\":1}", await().getStrMessage());
    }

    @Test
    public void shareHandsOnTheTextAndLink() throws Exception {
        call("SharePlugin", "onMenuShare", "[{\"titleStr\": \"社保查询\", \"contentStr\": \"查询参保信息\", "
                + "\"shareUrlStr\": \"" + PAGE + "\", \"imageStr\": \"\"}]");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser; the actual send intent is its EXTRA_INTENT, whose text
        // is the content and the link joined by one space.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("查询参保信息 " + PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void qrCodeReturnsTheScannedText() throws Exception {
        call("QRCodePlugin", "getQRCode", "[]");
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.eldero.android.widget.qrcode.activity.CaptureActivity", capture.intent.getComponent().getClassName());
        // The scanned text comes back in the SCAN_RESULT extra and is passed to the page
        // unchanged.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://portal.example/scan?id=7"));
        assertEquals("http://portal.example/scan?id=7", await().getStrMessage());
    }

    @Test
    public void webviewUrlOpensAnotherContainerAndClosesThisOne() throws Exception {
        // Arguments are positional strings; the first and fourth reappear as the new activity's
        // ISGOBACK and TOP_TYOE extras.
        exec("WebviewUrlPlugin", "showOrHiddenNav", "[\"1\", \"" + PAGE + "\", \"办事指南\", \"0\"]");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("ISGOBACK"));
        assertEquals("0", next.getStringExtra("TOP_TYOE"));
        exec("WebviewUrlPlugin", "closeWebView", "[]");
        // closeWebView finishes the activity hosting the calling page.
        assertTrue(activity.isFinishing());
    }
}
