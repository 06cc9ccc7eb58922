/*
 * Shows one article as HTML in a WebView that is created only when content arrives and is torn
 * down with the fragment. The resource id travels through the fragment arguments from newInstance
 * to initViews. lazyLoad then asks SingleInfoPresenter to fetch the article, and the presenter
 * answers with showContent or showEmptyView. initViews also turns the saved font_pos preference
 * into font size and line height strings, which are pushed into the page through its doZoom script
 * after each load. Tapped links never load inside the WebView: image taps open the photo browser,
 * document links ask first, and other links go to an outside app.
 */
package com.eldero.android.product.component.singleinfo;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.AppContextHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.PhotoBrowseLauncher;
import com.eldero.android.product.config.AppConfig;

public class SingleInfoFragment extends BaseFragment<SingleInfoPresenter> implements SingleInfoContract.SingleInfoView {

    private String resourceId;

    @BindView(R.id.content_progressbarloading)
    ProgressBar content_progressbar;

    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;

    @BindView(R.id.nodata_tv)
    TextView nodataTv;

    private WebView webView;
    /**
     * Both strings start empty; initViews replaces them only for font_pos values 0, 1 and 2.
     */
    private String fontSize="";
    private String lineHeight="";

    public static SingleInfoFragment newInstance(String resourceId) {
        Bundle arguments = new Bundle();
        arguments.putString("RESOURCE_ID",resourceId);
        SingleInfoFragment fragment = new SingleInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Each call builds a new WebView from the AppContextHolder context and adds it to
        // mLinearLayout, so the bound container must exist before showContent runs.
        webView = new WebView(AppContextHolder.getContext());
        mLinearLayout.addView(webView);
        // Drops these three named JavaScript interfaces so page script cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings webSetting = webView.getSettings();
        webSetting.setSavePassword(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setLoadsImagesAutomatically(true);
        // JavaScript must stay on: the page script both defines doZoom and wires image taps, so
        // without it neither the font sizing nor photo browsing works.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each load and applies the preference sizes to the div with id zoom;
                // each value is wrapped in single quotes, so values of 18px and 24px would give
                // doZoom('18px', '24px').
                webView.loadUrl("javascript:doZoom('" + fontSize + "', '" + lineHeight + "')");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    PhotoBrowseLauncher helper = new PhotoBrowseLauncher(getActivity());
                    helper.openPhotoBrowse(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"),uri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc")
                        || url.endsWith(".ppt") || url.endsWith(".pdf")
                        || url.endsWith(".xlsx") || url.endsWith(".docx")
                        || url.endsWith(".pptx") || url.endsWith(".rar")
                        || url.endsWith(".zip")) {
                    // The match is on the suffix only, so a link such as file.pdf?x=1 falls
                    // through to the general branch below.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.article_is_download).setPositiveButton(R.string.sure, (dialog, which) -> {
                        dialog.dismiss();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }).setNegativeButton(R.string.cancle, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
                } else if (url.endsWith("jpg")) {
                    // image links are not opened
                } else if (url.endsWith("png")) {
                    // image links are not opened
                } else {
                    // Any other URL goes to whichever app handles ACTION_VIEW; if none is
                    // installed, the tap does nothing.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no installed app handles this link
                    }
                }
                // Returning true for every URL keeps the WebView itself from loading any link.
                return true;
            }
        });
    }

    private void releaseWebView() {
        if (null != webView) {
            // The WebView is detached from the layout before it is destroyed, and the field is
            // then cleared, so a second call (from onDestroy after onDestroyView) does nothing.
            mLinearLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }


    @Override
    protected void lazyLoad() {
        // Uses the resourceId read from the arguments in initViews.
        presenter.loadContent(resourceId);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_info_fragment;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives an empty id; with no arguments at all, resourceId stays null.
            resourceId = arguments.getString("RESOURCE_ID","");
        }
        // font_pos defaults to 1 (MEDIUM_TEXT_SIZE with TITLE_TEXT_SIZE); 0 picks
        // LARGE_PLUS_TEXT_SIZE with LARGE_TEXT_SIZE, and any stored value outside 0 to 2 leaves
        // both strings as they were.
        switch (PreferenceHelper.getInstance().getInt("font_pos", 1)) {
            case 0: {
                fontSize = AppConfig.LARGE_PLUS_TEXT_SIZE;
                lineHeight = AppConfig.LARGE_TEXT_SIZE;
            }
            break;
            case 1: {
                fontSize = AppConfig.MEDIUM_TEXT_SIZE;
                lineHeight = AppConfig.TITLE_TEXT_SIZE;
            }
            break;
            case 2: {
                fontSize = AppConfig.SUBTITLE_TEXT_SIZE;
                lineHeight = AppConfig.HEADER_TEXT_SIZE;
            }
            break;
            default:
                break;

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is released here only for a top-level fragment; when the fragment is nested
        // in a parent fragment, this method leaves it in place.
        if (getParentFragment() == null) {
            releaseWebView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getParentFragment() == null) {
            releaseWebView();
        }
    }

    @Override
    public void setPresenter() {
        presenter = new SingleInfoPresenter();
    }

    @Override
    public void showContent(String html) {
        content_progressbar.setVisibility(View.GONE);
        // The progress bar is hidden first, and then a fresh WebView is created for this content.
        initWebView();
        // Loads the string as UTF-8 HTML with an empty base URL and an empty history URL.
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }

    @Override
    public void showEmptyView() {
        content_progressbar.setVisibility(View.GONE);
        // No WebView is created on this path, so a later releaseWebView finds nothing to destroy.
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.show(msg);
    }
}
