/*
 * Exposes login state to the web layer through Cordova actions by reading the saved user record
 * stored under key "userinfo" in the "user_info" preferences store. A login either reports that a
 * record already exists or launches an activity whose class name comes from the app's manifest
 * meta-data, with request code 1122. When that activity returns, onActivityResult checks for a
 * record and reads the stored "type" value, which defaults to 1. Type 1 fetches a ticket from the
 * server, and any other type returns the stored record itself. The context from the most recent
 * execute call is kept in a field so the activity result can answer it.
 */
package com.eldero.android.jssdklib.login;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.common.AppConfig;
import com.eldero.android.common.UserInfoUtils;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin {

    /**
     * Overwritten on every execute call, before the feature check, so a later action replaces the
     * context that a pending login result will answer.
     */
    private CallbackContext callbackContext;

    /**
     * Flattens only the top-level keys of the stored JSON record into string pairs, converting
     * each value with String.valueOf. For example, {"id":5,"name":"a"} gives id→"5" and name→"a",
     * and a nested object becomes its JSON text. A record that fails to parse yields an empty map,
     * and a key whose value can't be read is skipped while the others are kept.
     */
    private Map<String, String> parseUserInfo(String userInfo) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(userInfo);
            Iterator iter = object.keys();
            while (iter.hasNext()) {
                try {
                    String key = (String) iter.next();
                    map.put(key, String.valueOf(object.get(key)));
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return map;
    }

    /**
     * Reports success at once if a record is already stored. Otherwise it starts the configured
     * login activity and leaves the reply to onActivityResult.
     */
    private void login(CallbackContext callbackContext) {
        String userInfo = PreferenceHelper.getInstance("user_info").getString("userinfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            callbackContext.success("已登录");
            return;
        }
        //调用登录模块
        String clzName = "";
        Intent intent = new Intent();
        try {
            // GET_META_DATA is required here, because without it the returned ApplicationInfo has
            // no metaData bundle.
            ApplicationInfo info = cordova.getActivity().getPackageManager().getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                clzName = bundle.getString("HANWEBJSSDK_LOGINCLASSMAME");
            }
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Bundle.getString gives null when the key is absent. An absent or empty class name
        // therefore ends the call with a not-logged-in success message rather than an error.
        if ("".equals(clzName) || clzName == null) {
            callbackContext.success("未登录");
            return;
        } else {
            // The component uses this app's own package name, so the configured value must be the
            // full class name of an activity in this app. The OAuth authorize URL and a title go
            // along as extras.
            intent.setComponent(new ComponentName(cordova.getActivity().getPackageName(), clzName));
            intent.putExtra("URL", AppConfig.oauthAuthorizeUrl);
            intent.putExtra("TITLE", "登录");
        }
        // The request code 1122 must match the case in onActivityResult, or the login result is
        // never handled.
        cordova.startActivityForResult(this, intent, 1122);
    }

    /**
     * Both branches report success. Only whether the stored record is cleared differs.
     */
    private void logout(CallbackContext callbackContext) {
        String userInfo = PreferenceHelper.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("暂无用户登录信息");
        } else {
            UserInfoUtils.clearUserInfo();
            callbackContext.success("注销成功");
        }
    }

    private void getUserInfo(CallbackContext callbackContext) {
        String userInfo = PreferenceHelper.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("未登录");
        } else {
            callbackContext.success(userInfo);
        }
    }

    private void getTicket(CallbackContext callbackContext) {
        String userInfo = PreferenceHelper.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("未登录");
            return;
        }
        // A record saved without a type counts as type 1 and goes through the ticket request. Any
        // other type returns the stored record text instead.
        int type = PreferenceHelper.getInstance("user_info").getInt("type", 1);
        if (type == 1) {
            requestTicket(callbackContext);
        } else {
            callbackContext.success(userInfo);
        }
    }

    /**
     * Builds a token by passing the current time in milliseconds, a fixed string and the device
     * IMEI through EncryptUtils.encrypt. The same timestamp is also sent as "uniquecode".
     */
    public void requestTicket(CallbackContext callbackContext) {
        long timestamp = System.currentTimeMillis();
        String str = String.valueOf(timestamp) + "TOKEN_SALT_PLACEHOLDER" + AppConfig.deviceImei;
        final String tokenUuid = EncryptUtils.encrypt(str);
        String userInfo = PreferenceHelper.getInstance("user_info").getString("userinfo", "");
        // With no stored record, no request is sent.
        if (userInfo == null) return;

        if ("".equals(userInfo)) return;

        // Every top-level field of the stored record is added as a request parameter, next to the
        // three fixed ones.
        Map<String, String> map = parseUserInfo(userInfo);

        HttpClient.post(AppConfig.ticketUrl)
                .param("udid", AppConfig.deviceImei)
                .param("uniquecode", String.valueOf(timestamp))
                .param("tokenuuid", tokenUuid).params(map)
                .execute(new HttpCallback<String>() {

                    @Override
                    public void onSuccess(String entity) {
                        // The response body is passed unchanged to the web layer as the ticket.
                        final String ticket = entity;
                        callbackContext.success(ticket);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // Shows a toast and then sends an error. This is the only error reply
                        // anywhere in this class.
                        ToastUtils.show("请求票据接口失败");
                        callbackContext.error("请求票据接口失败");
                    }
                });
    }

    /**
     * When enableNetwork is off, the action is reported as handled but only a toast is shown.
     * Unknown actions return false, which Cordova reports to the caller as an invalid action.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        if(!com.eldero.android.common.AppConfig.enableNetwork){
            ToastUtils.show("用户相关组件未被开启");
            return true;
        }
        // The four social login and logout actions are accepted and do nothing.
        if ("loginSinaWeibo".equals(action)) {
            return true;
        } else if ("loginQQ".equals(action)) {
            return true;
        } else if ("logoutSinaWeibo".equals(action)) {
            return true;
        } else if ("logoutQQ".equals(action)) {
            return true;
        } else if ("loginApp".equals(action)) {
            this.login(callbackContext);
            return true;
        } else if ("logout".equals(action)) {
            this.logout(callbackContext);
            return true;
        } else if ("getUserInfo".equals(action)) {
            this.getUserInfo(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            this.getTicket(callbackContext);
            return true;
        }
        return false;
    }

    /**
     * The result code is ignored. The outcome is judged only by whether the login activity saved a
     * record, and the reply goes to the context stored by the last execute call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1122:
                String userInfo = PreferenceHelper.getInstance("user_info").getString("userinfo", "");
                if (!TextUtils.isEmpty(userInfo)) {
                    int type = PreferenceHelper.getInstance("user_info").getInt("type", 1);
                    if (type == 1) {
                        getTicket(this.callbackContext);
                    } else {
                        getUserInfo(this.callbackContext);
                    }
                } else {
                    callbackContext.success("未登录");
                }
                break;
        }
    }
}
