/*
 * Hosts a Cordova web view inside a fragment. newInstance stores the url, title, back mode and top
 * type as arguments. onCreateView reads them, inflates the page with its title bar and error
 * container, and wires the close, refresh and back buttons. It then builds the Cordova stack from
 * config.xml and loads the url. Lifecycle callbacks forward resume, pause, destroy and activity
 * results to Cordova. WebClient and the refresh button share hasError and lastErrorUrl: an error
 * marks the load, the finished page shows or hides the error view, and refresh retries the failed
 * URL.
 */
package com.eldero.android.jssdklib.intent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.jssdklib.R;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * The web container of WebviewActivity as a page inside another screen (a column of colType "3"):
 * same layout, title bar, error view and plugins (config.xml).
 */
public class WebviewFragment extends Fragment {

    /**
     * Empty until onCreateView reads the arguments; a key missing from them replaces this with
     * null.
     */
    private String url = "";
    private String title = "";
    private String goBackMode = "";
    private String topType = "";

    private CordovaWebView appView;
    private CordovaInterfaceImpl cordovaInterface;
    private SystemWebView webView;
    private ImageView closeButton;
    private TextView titleView;
    private RelativeLayout errorView;
    /**
     * URL of the last failed load; the refresh button loads it once and then clears it.
     */
    private String lastErrorUrl;
    /**
     * Set by onReceivedError, cleared when a page starts or refresh is tapped, and read in
     * onPageFinished to show or hide the error view.
     */
    private boolean hasError = false;

    public static WebviewFragment newInstance(String url, String title, String isGoBack, String topType) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putString("TITLE", title);
        args.putString("ISGOBACK", isGoBack);
        args.putString("TOP_TYOE", topType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, the fields keep their empty defaults.
        if (args != null) {
            url = args.getString("URL");
            title = args.getString("TITLE");
            goBackMode = args.getString("ISGOBACK");
            topType = args.getString("TOP_TYOE");
        }
        View root = inflater.inflate(R.layout.jssdk_webview, container, false);
        errorView = root.findViewById(R.id.error_rl);
        errorView.addView(inflater.inflate(R.layout.jssdk_webview_errorview, errorView, false));
        // Top type "1" hides the whole title bar; any other value, null included, shows it.
        root.findViewById(R.id.top_rl).setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeButton = root.findViewById(R.id.top_close_iv);
        titleView = root.findViewById(R.id.webview_title);
        titleView.setText(title);
        // finish ends the host activity, not just this fragment.
        closeButton.setOnClickListener(view -> getActivity().finish());
        root.findViewById(R.id.top_refresh_iv).setOnClickListener(view -> {
            hasError = false;
            // After an error, the failing URL is loaded again directly; otherwise the current page
            // is reloaded.
            if (!TextUtils.isEmpty(lastErrorUrl)) {
                webView.loadUrl(lastErrorUrl);
                lastErrorUrl = null;
            } else {
                webView.reload();
            }
        });
        root.findViewById(R.id.top_back_iv).setOnClickListener(view -> {
            // Back mode "1" makes back always close the activity. Otherwise back walks the web
            // history first and closes only when there is no history left.
            if ("1".equals(goBackMode) || !webView.canGoBack()) {
                getActivity().finish();
            } else {
                webView.goBack();
            }
        });

        // Cordova set up as CordovaActivity does it: config.xml, the web view and its plugins.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        CordovaPreferences preferences = parser.getPreferences();
        // AppendUserAgent adds this text to the user agent string the web view sends.
        preferences.set("AppendUserAgent", "webapp_1.4.2");
        // Overridden so a plugin's activity request starts from this fragment. onActivityResult
        // below then passes the result back through cordovaInterface to the plugin registered
        // here.
        cordovaInterface = new CordovaInterfaceImpl(getActivity()) {
            @Override
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                // The result comes back to this fragment, which hands it to the plugin.
                setActivityResultCallback(command);
                WebviewFragment.this.startActivityForResult(intent, requestCode);
            }
        };
        webView = root.findViewById(R.id.cordova_webview);
        SystemWebViewEngine engine = new SystemWebViewEngine(webView);
        appView = new CordovaWebViewImpl(engine);
        // init needs the plugin entries and preferences from the parsed config.xml, so the parse
        // has to come first.
        appView.init(cordovaInterface, parser.getPluginEntries(), preferences);
        // Gives the interface the plugin manager, which it needs to route activity results to
        // plugins.
        cordovaInterface.onCordovaInit(appView.getPluginManager());
        // WebClient extends SystemWebViewClient and calls super in each override, so Cordova's own
        // page handling still runs.
        webView.setWebViewClient(new WebClient(engine));
        webView.setDownloadListener(new WebDownloadListener(getActivity()));
        appView.loadUrl(url);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the plugin registered in startActivityForResult.
        cordovaInterface.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // true is Cordova's keepRunning flag, passed the same way to handlePause below.
        appView.handleResume(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        appView.handlePause(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // appView is still null if onCreateView never ran.
        if (appView != null) {
            appView.handleDestroy();
        }
    }

    private class WebClient extends SystemWebViewClient {

        WebClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page load starts with no error.
            hasError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The error view is decided once per load, after any onReceivedError for that load has
            // set the flag.
            errorView.setVisibility(hasError ? View.VISIBLE : View.GONE);
            // The close button shows only when there is web history to go back through; INVISIBLE
            // keeps its space in the bar.
            closeButton.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
            // The page's own title is used only when the title given at creation is null or empty.
            if (TextUtils.isEmpty(title)) {
                titleView.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Kept so the refresh button can retry this URL.
            lastErrorUrl = failingUrl;
            hasError = true;
        }
    }
}
