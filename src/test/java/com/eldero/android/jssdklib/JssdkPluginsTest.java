package com.eldero.android.jssdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.eldero.android.common.UserInfoUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import backend.PortalServer;

/**
 * A page in WebviewActivity calling each plugin by its config.xml name, with the action and JSON
 * arguments it would pass to cordova.exec; the answers come back through the CallbackContext.
 */
@RunWith(RobolectricTestRunner.class)
public class JssdkPluginsTest {
    private static final String PAGE = "http://203.0.113.10:8011/jmportal/app/201.html";
    private static PortalServer server;
    private WebviewActivity activity;
    private CordovaWebView appView;
    private final List<PluginResult> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = PortalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openPage() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(app, WebviewActivity.class).putExtra("URL", PAGE).putExtra("TITLE", "社保查询");
        activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        appView = ReflectionHelpers.getField(activity, "appView");
    }

    /** Runs service.action as the page would and returns its first answer. */
    private PluginResult exec(String service, String action, String args) throws Exception {
        call(service, action, args);
        return await();
    }

    private void call(String service, String action, String args) throws Exception {
        results.clear();
        CallbackContext callback = new CallbackContext("cb" + System.nanoTime(), appView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                results.add(result);
            }
        };
        assertTrue(appView.getPluginManager().getPlugin(service).execute(action, args, callback));
    }

    /** Waits for the answer, letting network replies reach the main looper. */
    private PluginResult await() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return results.isEmpty() ? null : results.remove(0);
    }

    @Test
    public void storageKeepsItemsAndEncryptsRoundTrip() throws Exception {
        exec("StoragePlugin", "setItem", "[\"city\", \"南宁\"]");
        assertEquals("南宁", exec("StoragePlugin", "getItem", "[\"city\"]").getStrMessage());
        exec("StoragePlugin", "removeItem", "[\"city\"]");
        assertEquals("", exec("StoragePlugin", "getItem", "[\"city\"]").getStrMessage());

        JSONObject secret = new JSONObject(exec("StoragePlugin", "encrypt", "[{\"idcard\": \"450102199001011234\"}]").getMessage());
        assertNotEquals("450102199001011234", secret.getString("idcard"));
        JSONObject plain = new JSONObject(exec("StoragePlugin", "decrypt", "[" + secret + "]").getMessage());
        assertEquals("450102199001011234", plain.getString("idcard"));
    }

    @Test
    public void networkTypeFollowsTheConnection() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", exec("NetworkTypePlugin", "getNetworkType", "[]").getStrMessage());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", exec("NetworkTypePlugin", "getNetworkType", "[]").getStrMessage());
    }

    @Test
    public void uuidIsStableForTheDevice() throws Exception {
        String uuid = exec("UUIDPlugin", "getUUID", "[]").getStrMessage();
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertEquals(uuid, exec("UUIDPlugin", "getUUID", "[]").getStrMessage());
    }

    @Test
    public void requestIsPassedThroughToTheBackend() throws Exception {
        for (String method : new String[]{"post", "get"}) {
            PluginResult result = exec("RequestPlugin", "request", "[\"http://203.0.113.10:8011/jmportal/interfaces/getAppSecret.do\", \"\", "
                    + "\"{\\\"appUrl\\\": \\\"" + PAGE + "\\\"}\", \"\", \"" + method + "\"]");
            assertEquals(method, PluginResult.Status.OK.ordinal(), result.getStatus());
            assertEquals("app201", new JSONObject(result.getMessage()).getString("key"));
        }
    }

    @Test
    public void uploadSendsTheChosenFileAndAnswersWithItsUrl() throws Exception {
        File file = new File(activity.getCacheDir(), "申请表.pdf");
        Files.write(file.toPath(), "%PDF-1.4".getBytes());
        call("UploadPlugin", "onSubmit", "[]");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        JSONObject answer = new JSONObject(await().getMessage());
        assertEquals("true", answer.getString("result"));
        assertEquals("申请表.pdf", answer.getString("filename"));
        assertTrue(answer.getString("url").startsWith("http://203.0.113.10:8011/jmportal/upload/"));
    }

    @Test
    public void loginStateAndTicket() throws Exception {
        UserInfoUtils.clearUserInfo();
        assertEquals("未登录", exec("LoginPlugin", "getUserInfo", "[]").getStrMessage());
        assertEquals("未登录", exec("LoginPlugin", "getTicket", "[]").getStrMessage());

        UserInfoUtils.saveUserInfo("{\"userInfo\": \"c2lnbmVkLWlu\"}", 1);
        assertEquals("已登录", exec("LoginPlugin", "loginApp", "[]").getStrMessage());
        assertTrue(exec("LoginPlugin", "getTicket", "[]").getStrMessage().startsWith("ST-"));
        assertEquals("注销成功", exec("LoginPlugin", "logout", "[]").getStrMessage());
    }

    @Test
    public void notificationAlertAndConfirmReportTheButton() throws Exception {
        call("NotificationPlugin", "alert", "[\"提示\", \"办理成功\", \"知道了\"]");
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive).performClick();
        assertEquals("{\"buttonIndex\":0}", await().getStrMessage());

        call("NotificationPlugin", "confirm", "[\"确认\", \"是否提交？\", [\"提交\", \"取消\"]]");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.common_dialog_negative).performClick();
        assertEquals("{\"buttonIndex\":1}", await().getStrMessage());
    }

    @Test
    public void shareHandsOnTheTextAndLink() throws Exception {
        call("SharePlugin", "onMenuShare", "[{\"titleStr\": \"社保查询\", \"contentStr\": \"查询参保信息\", "
                + "\"shareUrlStr\": \"" + PAGE + "\", \"imageStr\": \"\"}]");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("查询参保信息 " + PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void qrCodeReturnsTheScannedText() throws Exception {
        call("QRCodePlugin", "getQRCode", "[]");
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.eldero.android.widget.qrcode.activity.CaptureActivity", capture.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://portal.example/scan?id=7"));
        assertEquals("http://portal.example/scan?id=7", await().getStrMessage());
    }

    @Test
    public void locationWithoutAFixReportsAnError() throws Exception {
        PluginResult result = exec("GetLocationPlugin", "getLocation", "[]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
        assertEquals("定位超时", result.getStrMessage());
    }

    @Test
    public void webviewUrlOpensAnotherContainerAndClosesThisOne() throws Exception {
        exec("WebviewUrlPlugin", "showOrHiddenNav", "[\"1\", \"" + PAGE + "\", \"办事指南\", \"0\"]");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("ISGOBACK"));
        assertEquals("0", next.getStringExtra("TOP_TYOE"));
        exec("WebviewUrlPlugin", "closeWebView", "[]");
        assertTrue(activity.isFinishing());
    }
}
