package com.eldero.android.jssdklib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.mob.MobSDK;

import org.apache.cordova.CordovaWebViewImpl;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Jssdk SDK 初始化器
 *
 * <p>宿主 App 调用：
 * <pre>
 *   // 方式一：从 AndroidManifest metaData 读取 appKey/appSecret
 *   JssdkInitializer.initSdk(context, baseUrl);
 *
 *   // 方式二：直接传入 appKey/appSecret
 *   JssdkInitializer.initSdkWithKeys(context, appKey, appSecret, baseUrl);
 * </pre>
 * 初始化包括 MobSDK、AppConfig 配置注入和合法性校验。
 */
public class JssdkInitializer {

    /**
     * 初始化 Jssdk SDK（从 AndroidManifest metaData 读取 appKey/appSecret）
     * <p>需要在 AndroidManifest 中配置：
     * <pre>
     * &lt;meta-data android:name="HANWEBJSSDK_APPKEY" android:value="your_app_key"/&gt;
     * &lt;meta-data android:name="HANWEBJSSDK_APPSECRET" android:value="your_app_secret"/&gt;
     * </pre>
     *
     * @param context 应用 Context
     * @param baseUrl API 接口根地址
     */
    public static void initSdk(Context context, String baseUrl) {
        // Passing null for both keys makes initSdkWithKeys read appKey and appSecret from the
        // manifest meta-data.
        initSdkWithKeys(context, null, null, baseUrl);
    }

    /**
     * 初始化 Jssdk SDK（直接传入 appKey/appSecret）
     *
     * @param context   应用 Context
     * @param appKey    业务 appKey；传 null 或空串时从 AndroidManifest metaData 读取
     * @param appSecret 业务 appSecret；传 null 或空串时从 AndroidManifest metaData 读取
     * @param baseUrl   API 接口根地址
     */
    public static void initSdkWithKeys(Context context, String appKey, String appSecret, String baseUrl) {
        // 1. 初始化 MobSDK
        MobSDK.init(context);

        // 2. 注入 baseUrl
        AppConfig.baseUrl = baseUrl;
        // Runs after the assignment, so the refresh sees the new baseUrl.
        AppConfig.refreshBaseUrls();

        String packageName = context.getPackageName();

        // When enableDebug is false, isvalid is set to true and the keys are never read or sent.
        if (!AppConfig.enableDebug) {
            // 跳过合法性校验，直接认为有效
            CordovaWebViewImpl.isvalid = true;
            return;
        }

        // 3. 获取 appKey 和 appSecret（优先使用传入值，否则读取 metaData）
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A passed value wins only when it is non-null and non-empty; otherwise the matching
            // meta-data entry is used.
            String key = (appKey == null || "".equals(appKey))
                    ? appInfo.metaData.getString("HANWEBJSSDK_APPKEY") : appKey;
            String secret = (appSecret == null || "".equals(appSecret))
                    ? appInfo.metaData.getString("HANWEBJSSDK_APPSECRET") : appSecret;
            // Validation is asynchronous. isvalid is only settled when the request calls back, not
            // when this method returns.
            check(key, secret, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private static void check(String key, String secret, String packageName) {
        // The same millisecond value is sent as uniquecode and folded into tokenuuid, so both must
        // come from this single read.
        long uniquecode = System.currentTimeMillis();
        String tokenuuid = EncryptUtils.encrypt(String.valueOf(uniquecode) + "YOUR_TOKEN_SALT" + AppConfig.deviceImei);

        HttpClient.get(AppConfig.appValidUrl)
                .addParam("key", key)
                .addParam("secret", secret)
                .addParam("apkPageName", packageName)
                .addParam("type", "3")
                .addParam("udid", AppConfig.deviceImei)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", tokenuuid)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        handleResult(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Any HTTP failure marks the SDK invalid.
                        CordovaWebViewImpl.isvalid = false;
                    }
                });
    }

    /**
     * isvalid ends true only when the JSON field reads as "true". A JSON boolean true also passes,
     * because optString turns it into "true". An empty body, a missing field or unparsable JSON
     * all give false.
     */
    private static void handleResult(String result) {
        if (StringUtils.isEmpty(result)) {
            CordovaWebViewImpl.isvalid = false;
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            String isvalid = json.optString("isvalid", "false");
            CordovaWebViewImpl.isvalid = "true".equals(isvalid);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            CordovaWebViewImpl.isvalid = false;
        }
    }
}
