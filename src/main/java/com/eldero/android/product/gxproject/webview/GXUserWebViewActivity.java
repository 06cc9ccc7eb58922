/*
 * Shows account pages such as the login page in a Cordova web view, under a top bar, with an error
 * overlay for failed loads. start passes URL and title as extras, and onCreate runs super.init(),
 * which builds the web view in makeWebView and sets the client in createViews, then initView loads
 * the URL. UserWebViewClient stops redirects to LOGIN_URL that carry "code", passes them to
 * UserManager.login and closes the activity when login ends. JsBridge, exposed to the page as
 * "androidClient", starts face live detection with request code 20. onActivityResult turns that
 * result into a toast or a call to the page's setPhoto with a Base64 thumbnail.
 */
package com.eldero.android.product.gxproject.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebDownloadListener;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.mine.remote.Base64Codec;
import com.eldero.android.product.gxproject.user.model.UserCallbacks;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.dravelin.CTID.facelivedetection.CTIDLiveDetectActivity;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class GXUserWebViewActivity extends CordovaActivity {
    private mTopBar topBar;
    private SystemWebView webView;
    private RelativeLayout errorLayout;

    /**
     * Created at the end of onCreate and used only when a login redirect is intercepted.
     */
    private UserManager userManager;
    private String url = "";
    private String title = "";
    /**
     * Set by onReceivedError and cleared after each page finish, whether the load failed or not.
     */
    private boolean loadError = false;

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("URL");
            title = intent.getStringExtra("TITLE");
        }
        // The URL from the extras is loaded before the top bar is set up; title must be non-null,
        // since contains is called on it below.
        loadUrl(url);

        topBar = (mTopBar) findViewById(R.id.top_toolbar);
        topBar.setTitle(title);

        // Only titles containing the consult/complaint text get a right button that reloads the
        // page; updateRightView runs for every title.
        if (title.contains("咨询投诉")) {
            topBar.setRightClickListener(v -> webView.reload());
        }
        topBar.updateRightView();
        // Back closes the activity at once rather than stepping through the page's history.
        topBar.setBack_bt(v -> {
            finish();
        });

        // The error view is inflated without attaching and added by hand, so toggling errorLayout
        // toggles it.
        errorLayout = findViewById(R.id.error_rl);

        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);
    }

    /**
     * The extra keys must match the ones initView reads.
     */
    public static void start(Activity activity, String url, String title) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, GXUserWebViewActivity.class);
        mIntent.putExtra("URL", url);
        mIntent.putExtra("TITLE", title);
        activity.startActivity(mIntent);
    }

    private class UserWebViewClient extends SystemWebViewClient {
        public UserWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The overlay follows the last load's outcome, and the flag is reset afterwards so the
            // next load starts from no error.
            if (loadError) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
            loadError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Matches only URLs that begin with LOGIN_URL and contain "code" anywhere; returning
            // true keeps the web view from loading that URL, and the whole URL goes to login.
            if (url.startsWith(AppConfig.LOGIN_URL) && url.contains("code")) {
                // 第三方登录完成
                userManager.login(url, new UserCallbacks.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        // On failure the user is told and the screen still closes, so a login
                        // attempt always ends this activity.
                        ToastUtils.showShort("获取用户信息失败，请重试...");
                        finish();
                    }
                });
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new UserWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new WebDownloadListener(this));
    }

    @Override
    protected CordovaWebView makeWebView() {
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // js交互
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "androidClient");
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    /**
     * @decription js交互
     */
    public class JsBridge {
        @JavascriptInterface
        public void identity() {
            Intent intent = new Intent();
            intent.setClass(GXUserWebViewActivity.this, CTIDLiveDetectActivity.class);
            Bundle bundle = new Bundle();
            byte[] b = new byte[]{};
            bundle.putByteArray("randomNomber", b);
            intent.putExtras(bundle);
            // The request code must match the check in onActivityResult, or the result is ignored.
            startActivityForResult(intent, 20);
        }

        @JavascriptInterface
        public void setResult(int result) {
            ToastUtils.showShort("result==" + result);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回来拿CTID活体识别结果
        if (requestCode == 20 && resultCode == RESULT_OK && data != null) {

            Bundle bundle = data.getBundleExtra("result");
            // check_pass picks between showing the failure reason and sending the photo to the
            // page.
            boolean bSuccess = bundle.getBoolean("check_pass");
            String badreason = "";
            if (!bSuccess) {
                badreason = bundle.getString("mBadReason");

                // Each listed reason code maps to its own message; any other code, including none,
                // falls to the final message, which repeats the one for "001".
                if (badreason.equalsIgnoreCase("001")) {
                    ToastUtils.showShort("抱歉！请确保人脸始终在屏幕中");
                } else if (badreason.equalsIgnoreCase("002")) {
                    ToastUtils.showShort("抱歉！请确保屏幕中只有一张脸");
                } else if (badreason.equalsIgnoreCase("003")) {
                    ToastUtils.showShort("抱歉！您的动作不符合");
                } else if (badreason.equalsIgnoreCase("004")) {
                    ToastUtils.showShort("抱歉！您的照片损坏太大");
                } else if (badreason.equalsIgnoreCase("005")) {
                    ToastUtils.showShort("抱歉！您周围的环境光线过暗");
                } else if (badreason.equalsIgnoreCase("006")) {
                    ToastUtils.showShort("抱歉！您周围的环境光线过亮");
                } else if (badreason.equalsIgnoreCase("007")) {
                    ToastUtils.showShort("活检受到攻击");
                } else if (badreason.equalsIgnoreCase("008")) {
                    ToastUtils.showShort("抱歉！超时");
                } else if (badreason.equalsIgnoreCase("101")) {
                    ToastUtils.showShort("抱歉！请确保人脸始请您保持静止不动终在屏幕中");
                } else {
                    ToastUtils.showShort("抱歉！请确保人脸始终在屏幕中");
                }

            } else {
                byte[] images = bundle.getByteArray("pic_thumbnail");

                byte[] compareImages = bundle.getByteArray("encryption");//加密后的图片数据
                // Both arrays must be present, but only the thumbnail is encoded and passed on.
                if (images != null && compareImages != null) {
                    String base64photo = Base64Codec.Encoder.encode(images);
                    BitmapFactory.decodeByteArray(images, 0, images.length);
                    // The Base64 text is put inside a javascript: URL, so the loaded page must
                    // define setPhoto to receive it.
                    webView.loadUrl("javascript:setPhoto('" + base64photo + "')");
                } else {
                    ToastUtils.showShort("抱歉！您的动作不符合");
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init() so the engine appends this value to the user agent when it
        // configures the web view.
        preferences.set("AppendUserAgent", "eldero_1.4.2");
        setContentView(R.layout.gx_activity_user_webview);
        super.init();
        ContextCompat.getColor(this, R.color.jssdk_layout_top);

        // 状态栏颜色
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#0065B2"), true);

        // Runs after super.init(), because loadUrl needs the web view that init creates.
        initView();

        userManager = new UserManager();
    }
}
