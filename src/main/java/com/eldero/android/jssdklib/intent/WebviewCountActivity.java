/*
 * Shows a URL from the launching intent inside a Cordova web view, with a top bar for back, close,
 * refresh and an optional share button. Startup runs onCreate, then Cordova init (makeWebView,
 * then createViews), then initViews, which reads the extras and calls loadAppConfig. The config
 * request must return a key and secret before the page loads and location is requested, and each
 * statistics report is sent only when that key is non-empty. The page clients track load failures
 * for the error overlay and report 404 and 500 once each. Location results arrive through
 * LocationHandler, and onDestroy sends an open record.
 */
package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.common.AppConfig;
import com.eldero.android.common.LocationHelper;
import com.eldero.android.common.UserInfoUtils;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebviewCountActivity extends CordovaActivity {

    private TextView titleView;
    private RelativeLayout errorLayout;
    private ImageView closeButton;
    private SystemWebView webView;

    /**
     * Shared by every report path; it is created in initViews before anything can report.
     */
    private StatReporter reporter;
    /**
     * Set once its error has been reported, so 404 and 500 are each sent at most once per activity
     * instance. The first of the title check or the HTTP error callback to see the error sends it.
     */
    private boolean notFoundReported = false;
    private boolean serverErrorReported = false;

    private LocationHelper locator;
    /**
     * Kept so onDestroy can dispose the permission request.
     */
    private Disposable permissionSubscription;

    /**
     * Filled only by loadAppConfig. Until then, or when the request fails, it stays null, and no
     * statistics record is sent.
     */
    private String appKey;
    private String appSecret;
    private String phoneModel;
    private String ipAddress;
    private String deviceCode = "";
    /**
     * Taken in initViews and sent as the start time of both the access record and the open record.
     */
    private long startTime;
    /**
     * Starts at 1 for the first page and rises on each shouldOverrideUrlLoading call; onDestroy
     * sends it as the open count.
     */
    private int urlLoadCount = 1;

    /**
     * initViews overwrites these defaults with getStringExtra, which returns null for a missing
     * extra. title, topType, goBackFlag and imagePath are read with checks that accept null.
     */
    private String url = "";
    private String title = "";
    private String goBackFlag = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    /**
     * Set by onReceivedError and cleared by onPageStarted; the refresh button loads it in place of
     * a plain reload.
     */
    private String failedUrl;
    /**
     * True from a reported failure until the next page start; onPageFinished uses it to decide
     * whether the error overlay shows.
     */
    private boolean loadError = false;

    private LocationHandler messageHandler;

    /**
     * Handed to LocationHelper in requestLocation; it holds the activity only weakly, so a pending
     * message does not keep a destroyed activity reachable.
     */
    private static class LocationHandler extends Handler {
        private WeakReference<WebviewCountActivity> activityRef;

        private LocationHandler(WebviewCountActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebviewCountActivity activity = activityRef.get();
            switch (msg.what) {
                case 456:
                    // Location result carrying the city name
                    if (activity.locator != null) {
                        activity.locator.stopLocation();
                    }
                    // An empty city shows a failure toast but still sends an access record with an
                    // empty location. Otherwise every 市 is removed, so 北京市 becomes 北京.
                    String location = msg.getData().getString("city", "");
                    if ("".equals(location)) {
                        ToastUtils.showShort("定位失败!");
                    } else if (location.contains("市")) {
                        location = location.replace("市", "");
                    }
                    // Sent only when loadAppConfig has supplied both a key and a secret.
                    if (!TextUtils.isEmpty(activity.appKey) && !TextUtils.isEmpty(activity.appSecret)) {
                        activity.reporter.reportAccess(activity.appKey, activity.appSecret, activity.deviceCode, location, activity.phoneModel, activity.ipAddress, "0", activity.startTime);
                    }
                    break;
                // Only stops location updates; no access record is sent for this message.
                case 123:
                    if (activity.locator != null) {
                        activity.locator.stopLocation();
                    }
                    break;
            }
        }
    }

    /**
     * Below API M, detects error pages from the page title, because onReceivedHttpError is only
     * called from M onward.
     */
    private class TitleChromeClient extends SystemWebChromeClient {

        private TitleChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (!notFoundReported && appKey != null && !"".equals(appKey)) {
                    // The match is by substring: any title containing 404, or error in any letter
                    // case, is sent as error type 1, whatever the real status was.
                    if (title.contains("404") || title.toLowerCase().contains("error")) {
                        reporter.reportError(appKey, appSecret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                        notFoundReported = true;
                    }
                }
                if (!serverErrorReported && appKey != null && !"".equals(appKey)) {
                    // Error type 2 for a title containing 500.
                    if (title.contains("500")) {
                        reporter.reportError(appKey, appSecret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                        serverErrorReported = true;
                    }
                }
            }
        }
    }

    /**
     * Drives the error overlay and the close button, reports HTTP status errors on M and later,
     * and intercepts alipays:, attachment and /back links.
     */
    private class PageViewClient extends SystemWebViewClient {

        PageViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset at each page start so an earlier failure does not show the overlay for this
            // page. This relies on onReceivedError arriving after onPageStarted for the same load.
            loadError = false;
            failedUrl = null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadError) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
            if (null == view) {
                return;
            }
            // Close is visible only while there is history to go back to; INVISIBLE keeps its
            // space in the bar.
            closeButton.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
            // The page title is used only when the intent gave no title.
            if (TextUtils.isEmpty(title)) {
                titleView.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stores the failing URL so the refresh button retries that URL rather than the
            // current page.
            failedUrl = failingUrl;
            loadError = true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            // This callback fires for subresources too, so a 404 or 500 on an image or script is
            // reported the same way as one on the main page.
            int i = webResourceResponse.getStatusCode();
            if (!notFoundReported && appKey != null && !"".equals(appKey)) {
                if (i == 404) {
                    reporter.reportError(appKey, appSecret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                    notFoundReported = true;
                }
            }
            if (!serverErrorReported && appKey != null && !"".equals(appKey)) {
                if (i == 500) {
                    reporter.reportError(appKey, appSecret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                    serverErrorReported = true;
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Counts every navigation that reaches this method, including those then sent to
            // another app, to the attachment dialog or to finish.
            urlLoadCount++;
            // A substring match, so alipays: anywhere in the URL enters this branch. Every outcome
            // returns true, so the WebView never loads such a URL itself.
            if (s.contains("alipays:")) {
                try {
                    // Parsed as an intent URI; only an intent whose data scheme is alipays is
                    // started, and anything else is dropped.
                    Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
                    Uri data = intent.getData();
                    if (data == null || !"alipays".equalsIgnoreCase(data.getScheme())) {
                        return true;
                    }
                    // Clearing the component and selector and adding BROWSABLE means the intent
                    // resolves by its URI alone, so the link cannot pick a specific component to
                    // start.
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // Catches both a URI that fails to parse and the case where no installed app
                    // handles it.
                    ThrowableExtension.printStackTrace(e);
                    return true;
                }
            }
            // Office and archive attachments are confirmed first, then handed to an external viewer
            if (s.endsWith(".xls") || s.endsWith(".doc") || s.endsWith(".ppt") || s.endsWith(".pdf") ||
                    s.endsWith(".xlsx") || s.endsWith(".docx") || s.endsWith(".pptx") || s.endsWith(".rar") || s.endsWith(".zip")) {
                // Only the end of the URL is checked: .../a.pdf gets the dialog, but
                // .../a.pdf?id=1 falls through to normal loading.
                new android.support.v7.app.AlertDialog.Builder(WebviewCountActivity.this).setTitle("是否下载此附件？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        try {
                            // The URL is passed unchanged to whatever app handles ACTION_VIEW;
                            // when none does, the dialog simply closes with no message.
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
                        } catch (ActivityNotFoundException e) {
                            // no installed app opens this attachment
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
                return true;
            } else if (s.endsWith("/back")) {
                // Any URL ending in /back, on any host, closes the activity instead of loading.
                finish();
                return true;
            }
            // Every other URL goes to Cordova's default handling.
            return super.shouldOverrideUrlLoading(webView, s);
        }
    }

    /**
     * Maps a module id from the config response to one AppConfig flag, which is on only when the
     * value is exactly 1. Unknown ids are ignored, and a later entry with the same id overwrites
     * an earlier one. The pagewindow id sets enableShare, which WebviewUrlPlugin checks before it
     * acts.
     */
    private void setModuleEnabled(String str, int i) {
        switch (str) {
            case "user":
                AppConfig.enableNetwork = i == 1;
                break;
            case "share":
                AppConfig.enableScan = i == 1;
                break;
            case "equipment":
                AppConfig.enableLocation = i == 1;
                break;
            case "media":
                AppConfig.enablePush = i == 1;
                break;
            case "pagewindow":
                AppConfig.enableShare = i == 1;
                break;
            case "pageview":
                AppConfig.enableUpdate = i == 1;
                break;
            case "network":
                AppConfig.enableCache = i == 1;
                break;
        }
    }

    /**
     * Builds a ShareSDK dialog from the intent extras; a non-empty local image path takes
     * precedence over the image URL.
     */
    private void showShareDialog() {
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.setTitle(shareTitle);
        onekeyShare.setTitleUrl(shareUrl);
        onekeyShare.setText(shareText);
        if (imagePath != null && !"".equals(imagePath)) {
            onekeyShare.setImagePath(imagePath);
        } else {
            onekeyShare.setImageUrl(imageUrl);
        }
        onekeyShare.setUrl(shareUrl);
        onekeyShare.setSilent(false);
        onekeyShare.show(this);
    }

    /**
     * Asks for coarse location. If granted, LocationHelper starts and LocationHandler sends the
     * access record when the city result arrives. If refused, the access record is sent here with
     * an empty location.
     */
    private void requestLocation() {
        permissionSubscription = new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(accept -> {
            if (accept) {
                locator = new LocationHelper(messageHandler);
                locator.startLocation();
            } else {
                if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
                    reporter.reportAccess(appKey, appSecret, deviceCode, "", phoneModel, ipAddress, "0", startTime);
                }
            }
        });
    }

    /**
     * Requests this URL's key, secret and module switches; the token is built the same way as in
     * StatReporter.report.
     */
    private void loadAppConfig() {
        long time = System.currentTimeMillis();
        String code = time + "YOUR_TOKEN_SALT" + AppConfig.deviceImei;
        String tokenUUID = EncryptUtils.encrypt(code);
        HttpClient.request(AppConfig.appSecretUrl).addParam("appUrl", url).addParam("udid", AppConfig.deviceImei)
                .addParam("uniquecode", String.valueOf(time)).addParam("tokenuuid", tokenUUID)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        parseAppConfig((String) object);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed request still shows the page but leaves appKey empty, so no
                        // statistics are sent and location is never requested.
                        loadUrl(url);
                    }

                    public void parseAppConfig(String result) {
                        // An empty body closes the activity before the page loads.
                        if (StringUtils.isEmpty(result)) {
                            ToastUtils.showShort("非法应用");
                            finish();
                            return;
                        }
                        try {
                            JSONObject config = new JSONObject(result);
                            appKey = config.optString("key", "");
                            appSecret = config.optString("secret", "");
                            String id;
                            int isOpenModule;
                            JSONArray modulesArray = config.optJSONArray("modules");
                            // The null check is part of the loop condition, so a missing array
                            // skips the loop.
                            for (int i = 0; modulesArray != null && i < modulesArray.length(); i++) {
                                JSONObject moduleObject = modulesArray.getJSONObject(i);
                                id = moduleObject.optString("unicodeId", "");
                                isOpenModule = moduleObject.optInt("isopen", 0);
                                setModuleEnabled(id, isOpenModule);
                            }
                            // appModules are applied after modules, so when both contain the same
                            // id, the appModules value wins.
                            JSONArray appArray = config.optJSONArray("appModules");
                            for (int i = 0; appArray != null && i < appArray.length(); i++) {
                                JSONObject appObject = appArray.getJSONObject(i);
                                id = appObject.optString("unicodeId", "");
                                isOpenModule = appObject.optInt("isopen", 0);
                                setModuleEnabled(id, isOpenModule);
                            }
                            // The module flags above are already applied even when this check then
                            // closes the activity.
                            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                                ToastUtils.showShort("非法应用");
                                finish();
                                return;
                            }
                            // Location is requested only once a key and secret exist, so the
                            // access record it leads to can be sent.
                            loadUrl(url);
                            requestLocation();
                        } catch (JSONException e) {
                            // A malformed response is only logged: the page is not loaded and the
                            // activity stays open.
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    /**
     * Called from onCreate after super.init(), so the layout views and webView already exist; it
     * ends by starting the config request.
     */
    public void initViews() {
        //统计组件
        reporter = new StatReporter();
        // Created before loadAppConfig, so location messages have a handler when requestLocation
        // runs.
        messageHandler = new LocationHandler(this);

        //获取传递参数
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("URL");
            title = intent.getStringExtra("TITLE");
            goBackFlag = intent.getStringExtra("ISGOBACK");
            topType = intent.getStringExtra("TOP_TYOE");
            hasShare = intent.getBooleanExtra("HAS_SHARE", false);
            shareTitle = intent.getStringExtra("SHARE_TITLE");
            shareText = intent.getStringExtra("SHARE_TEXT");
            shareUrl = intent.getStringExtra("SHARE_URL");
            imagePath = intent.getStringExtra("IMAGE_PATH");
            imageUrl = intent.getStringExtra("IMAGE_URL");
        }

        // The start time is taken before the config request, so the reported times include the
        // config round trip.
        startTime = System.currentTimeMillis();
        deviceCode = UserInfoUtils.getUserName();
        phoneModel = NetworkUtils.getPhoneModel();
        ipAddress = DeviceUtils.getIpAddress();

        errorLayout = findViewById(R.id.error_rl);
        // The error view is added to errorLayout once; onPageFinished only switches errorLayout's
        // visibility.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);

        RelativeLayout topLayout = findViewById(R.id.top_rl);
        // A TOP_TYOE extra of 1 hides the whole top bar.
        topLayout.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeButton = findViewById(R.id.top_close_iv);
        ImageView shareButton = findViewById(R.id.top_share_iv);
        titleView = findViewById(R.id.webview_title);
        titleView.setText(title);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadError = false;
                // A recorded failing URL is loaded directly; otherwise the current page is
                // reloaded.
                if (failedUrl != null && !"".equals(failedUrl)) {
                    webView.loadUrl(failedUrl);
                } else {
                    webView.reload();
                }
            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ISGOBACK extra of 1 makes back close the activity even when the page has
                // history.
                if ("1".equals(goBackFlag) || !webView.canGoBack()) {
                    finish();
                } else {
                    webView.goBack();
                }
            }
        });
        // Without HAS_SHARE the share button keeps whatever visibility the layout gives it and has
        // no click handler.
        if (hasShare) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(view -> showShareDialog());
        }
        loadAppConfig();
    }

    public int getLayoutId() {
        return R.layout.jssdk_webview;
    }

    /**
     * Runs during Cordova init after makeWebView, so webView is already set. The custom clients
     * replace the engine's defaults and receive the engine, so their super calls keep Cordova's
     * own handling.
     */
    @Override
    protected void createViews() {
        //绑定客户端
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new PageViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new TitleChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new WebDownloadListener(this));
    }

    /**
     * Takes the web view from the layout set in onCreate and wraps it in Cordova's system engine.
     */
    @Override
    protected CordovaWebView makeWebView() {
        webView = this.findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, HTTP resources are blocked on HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置UA
        preferences.set("AppendUserAgent", "appshell_1.4.2");

        // The layout must be set before init, because makeWebView looks up the web view in it.
        setContentView(getLayoutId());
        super.init();
        int color = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The last argument is true only when the top color is opaque white, since the ARGB int -1
        // is 0xFFFFFFFF.
        StatusBarUtils.setStatusBarColor(this, color, color == -1);

        // Runs last, once the web view exists, and starts the config request that eventually loads
        // the page.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionSubscription != null) {
            permissionSubscription.dispose();
        }
        if (locator != null) {
            locator.release();
        }
        // Sends the open record with the start time from initViews, the current time as the end
        // and urlLoadCount as the count; it is skipped when no key was loaded.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            reporter.reportOpen(appKey, appSecret, "", "0", urlLoadCount, startTime, System.currentTimeMillis());
        }
    }
}
