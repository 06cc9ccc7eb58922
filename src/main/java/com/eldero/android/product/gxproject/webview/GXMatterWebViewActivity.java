/*
 * Shows one item's web page in a Cordova web view, under a header with a title, a back button, an
 * error overlay and, for items of type "content", a collect toggle. start packs title, URL, name,
 * id and type into intent extras. onCreate sets the layout, then super.init() calls makeWebView
 * and then createViews, and last initView reads the extras, loads the URL and wires the buttons.
 * The collected flag is shared by loadCollectState, the collect click handler and the MineApi
 * callbacks, and it decides both the icon and whether a click adds or removes. MatterWebViewClient
 * turns the loadError flag, set on a failed load, into the overlay's visibility when the page
 * finishes.
 */
package com.eldero.android.product.gxproject.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebDownloadListener;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.rx.RxBus;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class GXMatterWebViewActivity extends CordovaActivity {
    private TextView titleView;
    private ImageView backButton, collectButton, shareButton;
    private RelativeLayout errorLayout;
    private SystemWebView webView;

    private String title = "";
    private String url = "";
    private String name = "";
    private String type = "";
    private String matterId = "";
    /**
     * Set by onReceivedError and read and cleared in onPageFinished, so a failure shows the
     * overlay only for the load it belongs to.
     */
    private boolean loadError = false;

    private UserInfo userInfo;
    /**
     * Mirrors the collection state reported by MineApi; it changes only inside success callbacks,
     * so a failed request leaves the icon and the next action unchanged.
     */
    private boolean collected = false;
    private MineApi collectManager;

    /**
     * Must run after super.init(), because loadUrl and the back handler need the web view and
     * appView that init creates.
     */
    private void initView() {
        collectManager = new MineApi();
        userInfo = new UserManager().getCurrentUser();

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("TITLE");
            url = intent.getStringExtra("URL");
            name = intent.getStringExtra("NAME");
            matterId = intent.getStringExtra("ID");
            type = intent.getStringExtra("TYPE");
        }
        loadUrl(url);

        errorLayout = findViewById(R.id.error_rl);
        backButton = findViewById(R.id.img_back);
        collectButton = findViewById(R.id.img_collect);
        shareButton = findViewById(R.id.img_share);
        shareButton.setVisibility(View.GONE);
        titleView = findViewById(R.id.txt_title);
        titleView.setText(title);

        // Inflated with attachToRoot false and then added by hand, so errorLayout holds the error
        // view and showing or hiding errorLayout shows or hides it.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);

        // Back steps through the page's own history first and closes the activity only when there
        // is nothing left to go back to.
        backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });

        // Only type "content" shows the header buttons and asks for the collect state, and only
        // when someone is logged in; every other type keeps both hidden.
        if (type.equals("content")) {
            collectButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            if (userInfo != null) {
                // 查询当前item是否收藏
                loadCollectState();
            }
        } else {
            collectButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }

        collectButton.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // The user is read again on each click, so a login finished through the page opened in
            // the else branch takes effect without reopening this screen.
            userInfo = new UserManager().getCurrentUser();
            if (userInfo != null) {
                // The current flag picks the request: for example, collected true calls
                // removeCollection, and on success the flag becomes false and the unpressed icon
                // is set.
                if (collected) {
                    collectManager.removeCollection(userInfo.getItemId(), matterId, name, success -> {
                        String message;
                        if (success) {
                            collected = false;
                            // Other parts of the app listening on the "matterCollect" key are told
                            // about the change, but only after the server call succeeded.
                            RxBus.getInstance().postWithKey("matterCollect", null);
                            collectButton.setImageResource(R.drawable.article_collectbtn);
                            message = "取消收藏成功";
                        } else {
                            message = "取消收藏失败";
                        }
                        ToastUtils.showShort(message);
                    });
                } else {
                    collectManager.addCollection(userInfo.getItemId(), matterId, name, success -> {
                        String message;
                        if (success) {
                            collected = true;
                            RxBus.getInstance().postWithKey("matterCollect", null);
                            collectButton.setImageResource(R.drawable.article_collectbtn_press);
                            message = "收藏成功";
                        } else {
                            message = "收藏失败";
                        }
                        ToastUtils.showShort(message);
                    });
                }
            } else {
                // With no logged-in user a click opens the OAuth authorize page titled as login
                // instead of changing the collection.
                GXUserWebViewActivity.start(GXMatterWebViewActivity.this, AppConfig.OAUTH_AUTHORIZE_URL, "登录");
            }
        });

        shareButton.setOnClickListener(v -> webView.reload());
    }

    /**
     * Keeps Cordova's page handling by calling super in each override and adds the error overlay
     * and the visit record.
     */
    private class MatterWebViewClient extends SystemWebViewClient {
        public MatterWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // A failed load shows the overlay and skips the visit record; a successful load hides
            // the overlay.
            if (loadError) {
                errorLayout.setVisibility(View.VISIBLE);
                loadError = false;
            } else {
                errorLayout.setVisibility(View.GONE);

                // A visit is recorded only for content pages with a logged-in user, using the
                // fixed guide URL and the fixed last argument shown.
                if (type.equals("content") && userInfo != null) {
                    collectManager.addFootRecord(name, AppConfig.GUIDE_URL, userInfo.getItemId(), matterId, "2");
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * The extra keys here must match the ones initView reads; type must be non-null, since
     * initView calls equals on it.
     */
    public static void start(Activity activity, String title, String url, String name, String id, String type) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, GXMatterWebViewActivity.class);
        mIntent.putExtra("TITLE", title);
        mIntent.putExtra("URL", url);
        mIntent.putExtra("NAME", name);
        mIntent.putExtra("ID", id);
        mIntent.putExtra("TYPE", type);
        activity.startActivity(mIntent);
    }

    /**
     * 读取收藏状态
     */
    private void loadCollectState() {
        // The boolean from the callback becomes the collected flag and selects the pressed or
        // unpressed icon.
        collectManager.checkCollected(userInfo.getItemId(), matterId, success -> {
            collected = success;

            if (success) {
                collectButton.setImageResource(R.drawable.article_collectbtn_press);
            } else {
                collectButton.setImageResource(R.drawable.article_collectbtn);
            }
        });
    }

    /**
     * Called from super.init() after makeWebView, so webView is already set; the client is built
     * on the same engine Cordova created.
     */
    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new MatterWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new WebDownloadListener(this));
    }

    /**
     * Takes the SystemWebView from the layout, so setContentView must come before super.init();
     * mixed content is blocked only on API 21 and up, where the setting exists.
     */
    @Override
    protected CordovaWebView makeWebView() {
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init() so the engine appends this value to the user agent when it
        // configures the web view.
        preferences.set("AppendUserAgent", "eldero_1.4.2");
        setContentView(R.layout.gx_activity_matter_webview);
        super.init();

        // 状态栏颜色
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#0065B2"), true);

        initView();
    }
}
