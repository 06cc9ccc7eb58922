/*
 * Answers the "getNetworkType" action with the string from NetworkUtils.getNetworkType as a
 * success result, after the same AppConfig.enableLocation check the other plugins use.
 */
package com.eldero.android.jssdklib.device;

import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 获取网络类型
 */
public class NetworkTypePlugin extends CordovaPlugin {

    private void returnNetworkType(CallbackContext callbackContext) {
        String type = NetworkUtils.getNetworkType();
        callbackContext.success(type);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!AppConfig.enableLocation){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }
        if ("getNetworkType".equals(action)) {
            returnNetworkType(callbackContext);
            return true;
        }
        // Returning false lets Cordova report any other action as invalid.
        return false;
    }
}
