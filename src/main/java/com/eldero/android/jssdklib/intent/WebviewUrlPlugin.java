/*
 * A Cordova plugin that lets a page open a new container or close the current activity. Both
 * actions are blocked unless AppConfig.enableShare is on, and that flag is set by the pagewindow
 * module switch.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.text.TextUtils;

import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WebviewUrlPlugin extends CordovaPlugin {

    /**
     * An empty URL is ignored with no message; the arguments are reordered for
     * WebviewActivity.open.
     */
    private void openContainer(String goBack, String url, String title, String top) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = cordova.getActivity();
        WebviewActivity.open(activity, url, title, goBack, top);
    }

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        // When the switch is off, every action shows a toast and returns true without using the
        // callback, so the page gets neither success nor error.
        if (!AppConfig.enableShare) {
            ToastUtils.showShort("页面窗口控制组件未被开启");
            return true;
        }

        if ("showOrHiddenNav".equals(action)) {
            // Expects four strings in the order goBack, url, title, top; a missing one makes
            // getString throw JSONException out of execute.
            openContainer(data.getString(0), data.getString(1), data.getString(2), data.getString(3));
            callbackContext.success("打开新容器成功");
            return true;
        } else if ("closeWebView".equals(action)) {
            cordova.getActivity().finish();
            callbackContext.success("关闭容器成功");
            return true;
        }
        // Any other action returns false, which Cordova treats as an unknown action.
        return false;
    }
}
