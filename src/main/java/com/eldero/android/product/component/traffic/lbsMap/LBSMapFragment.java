/*
 * Shows a driving route from the user's current position to a given destination, as a page from
 * the Baidu map direction service in a WebView. initView reads the destination arguments, sets up
 * the WebView, shows a waiting dialog and creates the handler. initData then asks for coarse
 * location permission and, if it is granted, starts a LocationHelper that reports to that handler.
 * The handler stores the reported position, closes the dialog and posts 111 to itself, which calls
 * loadRoute to build and load the route URL. PageStateClient closes the dialog when a page
 * finishes and updates the back and forward icons.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.common.LocationHelper;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.rx.CoordinateConverter2;

import java.lang.ref.WeakReference;

public class LBSMapFragment extends BaseMvpFragment implements View.OnClickListener {

    private FragmentHandler handler;
    private LocationHelper locator;
    private ProgressDialog progressDialog;

    private String latitude;
    private String longitude;
    private String address;
    /**
     * Empty strings mean there is no position yet, and loadRoute refuses to build a route while
     * either one is empty.
     */
    private String userLongitude = "";
    private String userLatitude = "";
    private String locationAddress = "";

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.webview_goback_btn)
    ImageView gobackBtn;

    @BindView(R.id.webview_forword_btn)
    ImageView forwordBtn;

    @BindView(R.id.webview_refresh_btn)
    ImageView refreshBtn;

    /**
     * Reaches the fragment only through a WeakReference and drops each message once that reference
     * is cleared.
     */
    private static class FragmentHandler extends Handler {
        private WeakReference<LBSMapFragment> fragmentRef;

        private FragmentHandler(LBSMapFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LBSMapFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Every message that reaches a live fragment stops locating first, including 111 and
            // unknown codes.
            fragment.locator.stopLocation();

            switch (msg.what) {
                // 456 carries the result. Its doubles are stored as strings, which loadRoute
                // parses back.
                case 456: {
                    fragmentRef.get().progressDialog.dismiss();
                    // A failed fix comes with an empty bundle. Like 123, it keeps the coordinates
                    // as they were.
                    if (!msg.getData().containsKey("latitude")) {
                        break;
                    }
                    fragmentRef.get().userLongitude = String.valueOf(msg.getData().getDouble("longitude"));
                    fragmentRef.get().userLatitude = String.valueOf(msg.getData().getDouble("latitude"));
                    fragmentRef.get().locationAddress = msg.getData().getString("addrStr");
                }
                break;
                case 123: {
                    fragmentRef.get().progressDialog.dismiss();
                }
                break;
                case 111: {
                    fragmentRef.get().loadRoute();
                }
                return;
                default:
                    return;
            }

            // Only 456 and 123 get here. Posting 111 runs loadRoute as a separate message after
            // this one. After a 123 or a failed 456 the coordinates stay empty, so loadRoute shows
            // its toast.
            fragmentRef.get().handler.sendEmptyMessage(111);
        }
    }

    /**
     * Stores the destination as string arguments for loadArguments; a missing key later reads back
     * as null.
     */
    public static LBSMapFragment newInstance(String latitude, String longitude,String address) {
        Bundle bundle = new Bundle();
        bundle.putString("LATITUDE",latitude);
        bundle.putString("LONGITUDE",longitude);
        bundle.putString("ADDRESS",address);
        LBSMapFragment fragment = new LBSMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            latitude = bundle.getString("LATITUDE");
            longitude = bundle.getString("LONGITUDE");
            address = bundle.getString("ADDRESS");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {
        // The three named JavaScript interfaces are removed before JavaScript is enabled for the
        // route page.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PageStateClient());
    }

    /**
     * Needs the handler created in initView, since the helper reports to it; a new helper replaces
     * any earlier one held in locator.
     */
    private void startLocating(){
        locator = new LocationHelper(handler);
        locator.startLocation();
    }

    private void loadRoute(){

        // Example: after a fix at 32.05, 118.78 the fields hold "32.05" and "118.78", which
        // Double.valueOf reads back to the same doubles.
        if ("".equals(userLatitude) || "".equals(userLongitude)) {
            ToastUtils.show("对不起，系统不能获取到您所在位置的经纬度。");
            return;
        }

        //坐标转换
        CoordinateConverter2.LatLng latLng = CoordinateConverter2.offsetCoordinate(Double.valueOf(userLatitude),Double.valueOf(userLongitude));

        // Only the user's origin goes through offsetCoordinate; the destination latitude and
        // longitude go into the URL as passed in. Both place names are escaped, so a space or & in
        // them cannot end the value early.
        String url = "http://api.map.baidu.com/direction?origin=latlng:" + latLng.getLat() + "," + latLng.getLng() + "|name:"+escapeQueryValue(locationAddress)+"&destination=latlng:"+latitude+ ","+ longitude +"|name:"+escapeQueryValue(address)+"&mode=driving&region=南京&output=html&src=ExampleCorp|微门户3.0.0";

        webView.loadUrl("about:blank");
        webView.loadUrl(url);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.lbs_map_activity;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
        // The permission result is tied to the fragment's lifecycle. startLocating and the dialog
        // use fields that initView must already have set.
        rxPermissions.request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}).compose(this.bindToLifecycle()).subscribe(accept -> {
                if (accept) {
                    startLocating();
                } else {
                    // No fix and no route follow, so the waiting dialog from initView closes here.
                    progressDialog.dismiss();
                    ToastUtils.show("定位权限申请失败");
                }
        });
    }

    @Override
    protected void initView() {
        loadArguments();
        initWebView();

        // The dialog stays up until a location message, a permission refusal or a finished page
        // closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("请稍候...");
        progressDialog.show();

        handler = new FragmentHandler(this);

        gobackBtn.setOnClickListener(this);
        forwordBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
    }

    @SuppressLint("ResourceAsColor")
    private class PageStateClient extends WebViewClient {

        @SuppressLint("ResourceAsColor")
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, about:blank included, so the dialog may close before
            // the route itself has loaded.
            progressDialog.dismiss();
            //判断按钮是否可点击
            if (webView.canGoBack()) {
                gobackBtn.setImageResource(R.drawable.article_link_goback_selector);
            } else {
                gobackBtn.setImageResource(R.drawable.article_link_nogoback);
            }
            //判断按钮是否可点击
            if (webView.canGoForward()) {
                forwordBtn.setImageResource(R.drawable.article_link_goforword_selector);
            } else {
                forwordBtn.setImageResource(R.drawable.article_link_nogoforword);
            }
            super.onPageFinished(view, url);
        }

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Back and forward are checked against the history first, so a press with nothing to go to
        // does nothing.
        if (v.getId() == R.id.webview_goback_btn) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (v.getId() == R.id.webview_forword_btn) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } else if (v.getId() == R.id.webview_refresh_btn) {
            webView.reload();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        if (locator != null) {
            locator.release();
        }
        if (handler != null) {
            // Clearing queued messages keeps a pending 111 from calling loadRoute on the WebView
            // destroyed above.
            handler.removeCallbacksAndMessages(null);
        }
    }

    // Escapes the characters that would cut or split a query value; other text, such as Chinese
    // names, stays as it is.
    private static String escapeQueryValue(String value) {
        // % is replaced first so the % of later escapes is not doubled: "50% A&B" becomes
        // "50%25%20A%26B", while replacing % last would turn %20 into %2520. Null is returned as
        // null.
        return value == null ? null : value.replace("%", "%25").replace(" ", "%20").replace("&", "%26")
                .replace("#", "%23").replace("+", "%2B");
    }
}
