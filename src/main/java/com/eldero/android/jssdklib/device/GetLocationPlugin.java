/*
 * Answers page requests for the current position, or for the distance from it to given
 * coordinates. execute records the callback, the mode and the target string, replaces any previous
 * LocationHelper with a new one bound to resultHandler, and requests coarse location permission on
 * the UI thread. Once permission is granted, the helper starts locating and later posts a message
 * to resultHandler, which stops the helper and answers the saved callback. These fields are shared
 * by all calls, so a new request replaces the callback of one still pending.
 */
package com.eldero.android.jssdklib.device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.common.AppConfig;
import com.eldero.android.common.LocationHelper;
import com.eldero.android.complat.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前用户位置
 */
public class GetLocationPlugin extends CordovaPlugin {

    private Disposable permissionSubscription;
    protected CallbackContext callbackContext;
    private LocationHelper locator;
    private String mode;    //0获取经纬度  1获取距离
    private String targetCoords;  //获取距离时的目标经纬度字符串
    /**
     * Gives at least one integer digit and exactly two decimals; for example, 3.14159 becomes
     * "3.14" and 0.5 becomes "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    //使用handler方式获得定位结果
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Location result. A failed fix comes with an empty bundle.
                case 456:
                    locator.stopLocation();
                    Bundle bundle = msg.getData();
                    if (!bundle.containsKey("latitude")) {
                        callbackContext.error("定位失败");
                        break;
                    }
                    JSONObject resultObj = new JSONObject();
                    try {
                        resultObj.put("latitude", bundle.getDouble("latitude", 0));
                        resultObj.put("longitude", bundle.getDouble("longitude", 0));
                        resultObj.put("detailAddress", bundle.getString("addrStr", ""));
                        resultObj.put("cityName", bundle.getString("city", ""));
                        resultObj.put("region", bundle.getString("district", ""));
                        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, resultObj);
                        // In mode "0" the JSON position is the answer; in mode "1" the object is
                        // still built, but a distance string is sent instead.
                        if ("0".equals(mode)) {
                            callbackContext.sendPluginResult(pluginResult);
                            return;
                        }
                        //计算距离
                        double latitudeA = bundle.getDouble("latitude", 0);
                        double longitudeA = bundle.getDouble("longitude", 0);
                        if (targetCoords.contains(",")) {//防止报错，规定经纬度字符串用逗号分割
                            // For "30.5,120.1" the two parts become the target latitude and
                            // longitude. "30.5,abc" fails to parse, and "30.5," splits into a
                            // single element; both end in the catch below with the same error.
                            String[] coordsArray = targetCoords.split(",");
                            double latitudeB = Double.parseDouble(coordsArray[0]);
                            double longitudeB = Double.parseDouble(coordsArray[1]);
                            // The target coordinates go first and the current fix second; the
                            // result is formatted with two decimals and suffixed with "km".
                            double distance = locator.calculateDistance(latitudeB, longitudeB, latitudeA, longitudeA);
                            callbackContext.success(decimalFormat.format(distance) + "km");
                        } else {
                            callbackContext.error("目标经纬度有误");
                        }
                    } catch (JSONException e) {
                        // A JSON failure is only logged, so the page gets no answer in that case.
                        ThrowableExtension.printStackTrace(e);
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        callbackContext.error("目标经纬度有误");
                    }
                    break;
                // 定位超时
                case 123:
                    locator.stopLocation();
                    callbackContext.error("定位超时");
                    break;
            }
        }
    };

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!AppConfig.enableLocation){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }
        this.callbackContext = callbackContext;
        // The previous helper is released before a new one is bound to the same handler.
        if (locator != null) {
            locator.release();
        }
        locator = new LocationHelper(resultHandler);
        if ("getLocation".equals(action)) {//获取经纬度
            mode = "0";
            targetCoords = "";
            cordova.getActivity().runOnUiThread(() -> requestLocationPermission());
        } else if ("getDistance".equals(action)) {     //获取距离
            mode = "1";
            targetCoords = args.getString(0);
            cordova.getActivity().runOnUiThread(() -> requestLocationPermission());
        }
        // Any other action also returns true, after the old helper has already been replaced, and
        // starts nothing.
        return true;
    }

    private void requestLocationPermission() {
        permissionSubscription = new com.tbruyelle.rxpermissions2.RxPermissions(cordova.getActivity())
                .request(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(isGranted -> {
                    // On denial the page gets an error at once; on grant the answer arrives later
                    // through resultHandler.
                    if (isGranted) {
                        locator.startLocation();
                    } else {
                        ToastUtils.show("您已拒绝权限，无法使用定位组件");
                        callbackContext.error("您已拒绝权限，无法使用定位组件");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locator != null) {
            locator.release();
        }
        // Disposing drops the subscriber, so a pending permission result is not delivered after
        // destroy.
        if (permissionSubscription != null) {
            permissionSubscription.dispose();
        }
    }
}
