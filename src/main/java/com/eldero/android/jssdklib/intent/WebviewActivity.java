/*
 * Hosts a Cordova web view in its own screen, with a top bar for back, close, refresh and an
 * optional share button, configured through intent extras that the static open methods write and
 * initViews reads back. onCreate sets the layout before super.init(), because Cordova's init calls
 * makeWebView, which finds the SystemWebView in that layout and stores it in webView. init then
 * calls createViews, which installs WebClient and the download listener on that view. WebClient
 * keeps hasError and lastErrorUrl in step with page loads for the error overlay and the refresh
 * button, and it diverts "alipays:" links, attachments and a "/back" URL away from normal loading.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.jssdklib.R;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class WebviewActivity extends CordovaActivity {

    private String url = "";
    private String title = "";
    private String goBackMode = "";
    /**
     * 网页不需要统一标题栏，默认0 显示，不需要设置为1
     */
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    private PageListener pageListener;
    private SystemWebView webView;
    private ImageView closeButton;
    private TextView titleView;
    private RelativeLayout errorView;
    /**
     * Set from onReceivedError and cleared by each onPageStarted; when it is non-empty, the
     * refresh button loads this URL.
     */
    private String lastErrorUrl;
    /**
     * True from a load error until the next page start.
     */
    private boolean hasError = false;

    public int getLayoutId() {
        return R.layout.jssdk_webview;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public static void open(Activity c, String url, String title, String isGoBack, String topType) {
        // Sharing is disabled and every share string is empty, so the share button stays hidden.
        open(c, url, title, isGoBack, topType, false, "", "", "", "", "");
    }

    /**
     * 打开 Webview Activity
     *
     * @param c         Context
     * @param url       URL
     * @param title     TITLE
     * @param isGoBack  是否可回退
     * @param topType   网页不需要统一标题栏，默认0 显示，不需要设置为1
     * @param hasShare  是否开启分享功能
     * @param shareText 分享文字
     * @param shareUrl  分享后的地址，不是该链接的url，而是点击微信、短信等分享出去的内容的点击链接。
     */
    public static void open(Activity c, String url, String title, String isGoBack, String topType,
                            boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        Intent wis = new Intent();
        wis.setClass(c, WebviewActivity.class);
        wis.putExtra("URL", url);
        wis.putExtra("TITLE", title);
        wis.putExtra("ISGOBACK", isGoBack);
        // This key string must match the one read in initViews exactly, spelling included.
        wis.putExtra("TOP_TYOE", topType);
        wis.putExtra("HAS_SHARE", hasShare);
        wis.putExtra("SHARE_TITLE", shareTitle);
        wis.putExtra("SHARE_TEXT", shareText);
        wis.putExtra("SHARE_URL", shareUrl);
        wis.putExtra("IMAGE_PATH", imagePath);
        wis.putExtra("IMAGE_URL", imageUrl);
        c.startActivity(wis);
    }


    public void initViews() {
        //获取接口intent的参数
        Intent intent = getIntent();
        if (intent != null) {
            // Extras that were not set come back as null and overwrite the empty defaults, so url,
            // title and the other fields may be null from here on.
            url = intent.getStringExtra("URL");
            title = intent.getStringExtra("TITLE");
            goBackMode = intent.getStringExtra("ISGOBACK");
            topType = intent.getStringExtra("TOP_TYOE");
            hasShare = intent.getBooleanExtra("HAS_SHARE", false);
            shareTitle = intent.getStringExtra("SHARE_TITLE");
            shareText = intent.getStringExtra("SHARE_TEXT");
            shareUrl = intent.getStringExtra("SHARE_URL");
            imagePath = intent.getStringExtra("IMAGE_PATH");
            imageUrl = intent.getStringExtra("IMAGE_URL");
        }
        loadUrl(url);

        errorView = findViewById(R.id.error_rl);
        View errorLayout = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorView, false);
        errorView.addView(errorLayout);
        RelativeLayout topRL = findViewById(R.id.top_rl);
        // Only topType "1" hides the top bar; null, empty or "0" keep it shown.
        topRL.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);

        closeButton = findViewById(R.id.top_close_iv);
        titleView = findViewById(R.id.webview_title);
        titleView.setText(title);
        ImageView shareBtn = findViewById(R.id.top_share_iv);
        closeButton.setOnClickListener(view -> finish());
        findViewById(R.id.top_refresh_iv).setOnClickListener(view -> {
            hasError = false;
            // After a failed load, refresh retries the failing URL rather than reloading whatever
            // the web view currently holds.
            if (lastErrorUrl!=null && !"".equals(lastErrorUrl)) {
                webView.loadUrl(lastErrorUrl);
            } else {
                webView.reload();
            }
        });

        findViewById(R.id.top_back_iv).setOnClickListener(view -> {
            // With goBackMode "1", back always closes the screen; otherwise it walks the web
            // history and closes only when no history is left.
            if ("1".equals(goBackMode) || !webView.canGoBack()) {
                finish();
            } else {
                webView.goBack();
            }
        });
        if (hasShare) {
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setOnClickListener(view -> showShareMenu());
        }
    }

    private void showShareMenu() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        // A local image path wins over the image URL; the URL is used only when the path is null
        // or empty.
        if(imagePath!=null && !"".equals(imagePath)){
            oks.setImagePath(imagePath);
        }else{
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        // 是否直接分享
        oks.setSilent(false);
        // 启动分享面板
        oks.show(this);
    }


    @Override
    protected void createViews() {
        // This override skips Cordova's default content-view setup and relies on the layout set in
        // onCreate.
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new WebClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new WebDownloadListener(this));

    }

    @Override
    protected CordovaWebView makeWebView() {
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置不保存密码
        webView.getSettings().setSavePassword(false);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTPS pages may not load HTTP subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 追加自定义 userAgent
        preferences.set("AppendUserAgent", "webapp_1.4.2");
        setContentView(getLayoutId());

        super.init();
        int statusBarColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        StatusBarUtils.setStatusBarColor(this, statusBarColor, statusBarColor == Color.parseColor("#0065B2"));
        initViews();
    }

    private class WebClient extends SystemWebViewClient {

        WebClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load resets the error state, so a recorded error lasts only until the next
            // page starts.
            hasError = false;
            lastErrorUrl = null;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The flag that onReceivedError set since the last onPageStarted decides whether the
            // error overlay covers the page.
            if(hasError){
                errorView.setVisibility(View.VISIBLE);
            }else{
                errorView.setVisibility(View.GONE);
            }
            if (view == null) return;
            // 设置关闭按钮是否可见
            closeButton.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
            // 如果初始化时title为空，则显示网页本身的title
            if (TextUtils.isEmpty(title)) {
                titleView.setText(view.getTitle());
            }
            if(pageListener!=null){
                pageListener.onPageFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            lastErrorUrl = failingUrl;
            hasError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //支付宝支付页面
            if (url.contains("alipays:")) {
                // Any URL containing "alipays:" is parsed as an intent URI. Adding BROWSABLE and
                // clearing the component and selector leaves the intent to be resolved by category
                // and data, not by a component named in the URL. true is returned even when
                // parsing or starting fails, so the web view does not try to load that scheme
                // itself.
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    return true;
                }
            }
            //下载office文件~~~
            if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")|| url.endsWith(".xlsx")
                    || url.endsWith(".docx")|| url.endsWith(".pptx") || url.endsWith(".rar")|| url.endsWith(".zip")) {
                // The suffix test is case sensitive and checks the whole URL, so "report.PDF" or
                // "a.pdf?v=1" load normally instead of prompting. On confirm, the URL goes to any
                // app that can view it; if no such app exists, the exception is swallowed.
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(WebviewActivity.this);
                builder.setTitle("是否下载此附件？").setPositiveButton("确定", (dialog, which) -> { //设置确定按钮
                    dialog.dismiss();
                    try {
                        WebviewActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no installed app opens this attachment
                    }
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
                return true;
            }

            // Returning true after finish keeps the web view from requesting this URL.
            if (url.endsWith("/back")) {
                finish();
                return true;
            }
            // All other URLs keep Cordova's default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Set through setPageListener; onPageFinished is called at the end of each page load, after
     * the overlay, close button and title are updated.
     */
    public interface PageListener{
        void onPageFinished();
    }
}
