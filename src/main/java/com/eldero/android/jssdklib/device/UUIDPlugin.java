/*
 * Answers "getUUID" with DeviceUtils.getUuid() after requesting READ_PHONE_STATE through
 * RxPermissions. The result arrives asynchronously in the subscriber, and the subscription is kept
 * so onDestroy can dispose it.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;

import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 获取设备UUID，需申请读取手机状态权限
 */
public class UUIDPlugin extends CordovaPlugin {

    private Disposable permissionSubscription;

    private void fetchUuid(final CallbackContext callbackContext) {
        // Each call overwrites this field, so onDestroy disposes only the latest subscription.
        permissionSubscription = new com.tbruyelle.rxpermissions2.RxPermissions(cordova.getActivity())
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        callbackContext.success(DeviceUtils.getUuid());
                    } else {
                        // On denial only a toast is shown; the callback receives neither success
                        // nor error.
                        ToastUtils.show("您已拒绝权限，无法使用该组件");
                    }
                });
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) {
        // With the flag off, the action is reported as handled but no result is sent.
        if (!AppConfig.enableLocation){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }
        if ("getUUID".equals(action)) {
            fetchUuid(callbackContext);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionSubscription!=null){
            permissionSubscription.dispose();
        }
    }
}
