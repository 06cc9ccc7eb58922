/*
 * Opens one light app's page in a web view and keeps a favorite button in step with the server.
 * The start helpers pack the launch values into intent extras, and initViews reads four of them
 * back into fields. The button's selected flag is the only local record of the favorite state.
 * initViews sets it from the "isCollect" extra or from a server check, a tap reads it to choose
 * add or remove, and the add and remove callbacks change it only when the reply's result is
 * "true". Visit records are sent from onPageFinished.
 */
package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.rx.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web view screen for one light app. It adds a favorite toggle in the top bar and records a visit
 * when the base class reports a finished page load.
 */
public class AppWebviewActivity extends WebviewActivity implements WebviewActivity.PageListener {

    /**
     * From the "app_id" extra and sent with every favorite request and visit record; it stays null
     * if the activity had no intent.
     */
    private String appId;
    /**
     * From the "app_name" extra, which start fills from appName2 rather than from the title; it is
     * used for the favorite request and the visit record.
     */
    private String appName;
    /**
     * Only the exact string "true" skips the server check in initViews.
     */
    private String isCollect;       //是否已收藏过
    private ImageView collectIv;    //收藏按钮
    /**
     * The same "URL" extra passed to the base class, kept here so the visit record can report it.
     */
    private String url2;

    private UserInfo user;
    private MineApi mineApi;


    /**
     * 打开连接
     *
     * @param url
     * @param appName
     * @param isgoback
     * @param topType
     */
    public static void start(Activity activity, String url, String appName, String isgoback, String topType, String appId, String appName2, String isCollect) {
        // Sharing is turned off and every share string is passed as "".
        startWithShare(activity, url, appName, isgoback, topType, false, "", "", "", "", "", appId, appName2, isCollect);
    }

    /**
     * 打开连接
     *
     * @param url
     * @param appName
     * @param isgoback
     * @param topType
     */
    public static void startWithShare(Activity activity, String url, String appName, String isgoback, String topType,
                                      boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl,
                                      String appId, String appName2, String isCollect) {
        // Of these keys, initViews here reads back only URL, app_id, app_name and isCollect.
        Intent intent = new Intent();
        intent.setClass(activity, AppWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", appName);
        intent.putExtra("ISGOBACK", isgoback);
        intent.putExtra("TOP_TYOE", topType);
        intent.putExtra("HAS_SHARE", hasShare);
        intent.putExtra("SHARE_TITLE", shareTitle);
        intent.putExtra("SHARE_TEXT", shareText);
        intent.putExtra("SHARE_URL", shareUrl);
        intent.putExtra("IMAGE_PATH", imagePath);
        intent.putExtra("IMAGE_URL", imageUrl);
        intent.putExtra("app_id",appId);
        intent.putExtra("app_name", appName2);
        intent.putExtra("isCollect",isCollect);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.lightapp_webview;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtils.setColor(AppWebviewActivity.this, Color.parseColor("#0065B2"), true);

        Intent intent = getIntent();
        // With no intent, all four fields stay null and appId goes into requests as null.
        if (intent != null) {
            appId = intent.getStringExtra("app_id");
            appName = intent.getStringExtra("app_name");
            isCollect = intent.getStringExtra("isCollect");
            url2 = intent.getStringExtra("URL");
        }

        collectIv = findViewById(R.id.top_collect_iv);
        // Anything but exactly "true" (null, "false", "1") sends a server check, which can only
        // select the button, never clear it.
        if ("true".equals(isCollect)) {
            collectIv.setSelected(true);
            collectIv.setImageResource(R.drawable.article_collectbtn_press);
        } else {
            checkCollected();
        }

        collectIv.setOnClickListener(v -> {
            // Repeated taps inside the window that isFastDoubleClick uses are dropped, so one tap
            // does not fire two requests.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // The selected flag picks the direction: selected removes, unselected adds. It changes
            // only on a confirmed success, so it reflects the last state the server accepted.
            if (collectIv.isSelected()) {
                unsubscribe();
            } else {
                subscribe();
            }
        });

        // The user is captured once here and used only by onPageFinished. The favorite methods read
        // the current user again on every call, so a later login reaches them but not this field.
        user = new UserManager().getCurrentUser();
        // Created once and reused by every onPageFinished call.
        mineApi = new MineApi();
        // Registering the listener is what makes the base class call onPageFinished.
        setPageListener(this);
    }

    /**
     * 检查是否已收藏
     */
    private void checkCollected() {
        // With no logged-in user or an empty item id, no request is sent and the button stays
        // unselected. A reply of {"result":"true"} selects it; "false", a missing key or any other
        // text leaves it unchanged.
        FavoriteRepository favoriteRepository = new FavoriteRepository();
        UserInfo user = new UserManager().getCurrentUser();
        if (user == null || StringUtils.isEmpty(user.getItemId())) {
            return;
        }
        favoriteRepository.realCollect(user.getItemId(), appId, "1").execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.optString("result", "false"); //true：已收藏
                    if ("true".equals(status)) { //已收藏
                        collectIv.setSelected(true);
                        collectIv.setImageResource(R.drawable.article_collectbtn_press);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged, and the button keeps its current
                    // look.
                    ThrowableExtension.printStackTrace(e);
                }
            }

            // A failed check leaves the button unselected, so a later tap sends an add.
            @Override
            public void onFail(int code, String msg) {
                //收藏状态检查失败
            }
        });
    }

    /**
     * Unlike checkCollected and unsubscribe, a missing user or empty item id opens the login
     * screen instead of returning silently.
     */
    private void subscribe() {
        FavoriteRepository favoriteRepository = new FavoriteRepository();

        UserInfo userInfo = new UserManager().getCurrentUser();
        if (userInfo == null || StringUtils.isEmpty(userInfo.getItemId())) {
            goLogin();
            return;
        }

        favoriteRepository.collect(userInfo.getItemId(), userInfo.getLoginName(),
                appId, appName,
                "1").execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Success requires result to be exactly "true". For
                    // {"result":"false","message":""} the empty message falls back, so the toast
                    // reads "订阅失败".
                    String status = json.optString("result", "false");
                    String message = json.optString("message", "");
                    if ("true".equals(status)) {
                        collectIv.setImageResource(R.drawable.article_collectbtn_press);
                        collectIv.setSelected(true);
                        ToastUtils.showShort("订阅成功");
                        // Posts under the key "collect" with a null payload, and only after a
                        // confirmed change.
                        RxBus.getInstance().postWithKey("collect", null);
                    } else {
                        ToastUtils.showShort(StringUtils.isEmpty(message) ? "订阅失败" : message);
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    ToastUtils.showShort("订阅失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A request failure shows the callback's message, and the button stays unselected.
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Without a user or item id this returns with no prompt, and the button stays selected.
     */
    private void unsubscribe() {
        FavoriteRepository favoriteRepository = new FavoriteRepository();

        UserInfo userInfo = new UserManager().getCurrentUser();
        if (userInfo == null || StringUtils.isEmpty(userInfo.getItemId())) {
            return;
        }

        favoriteRepository.cancelCollect(userInfo.getItemId(), appId, "1").execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.optString("result", "false");
                    String message = json.optString("message", "");
                    if ("true".equals(status)) {
                        // Switching back to the plain drawable and clearing the flag makes the
                        // next tap send an add.
                        collectIv.setImageResource(R.drawable.article_collectbtn);
                        collectIv.setSelected(false);
                        ToastUtils.showShort("取消订阅成功");
                        RxBus.getInstance().postWithKey("collect", null);
                    } else {
                        ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消订阅失败" : message);
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    ToastUtils.showShort("取消订阅失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
            }

        });
    }

    private void goLogin() {
        // After login the favorite methods read the current user again on the next tap.
        GXUserWebViewActivity.start(this, AppConfig.OAUTH_AUTHORIZE_URL, "登录");
    }

    @Override
    public void onPageFinished() {
        //添加轻应用访问记录
        if (user != null) {
            // Only a null user is checked here, so an empty item id is still sent. The values are
            // appName, url2, the item id, appId and "1", the same type code the favorite requests
            // use.
            mineApi.addFootRecord(this.appName, this.url2, user.getItemId(), this.appId, "1");
        }
    }
}
