/*
 * Wraps an AMap location client that reports repeated position fixes to a Handler supplied by the
 * caller. The constructor creates the client with the context from AppContextHolder, applies a
 * high-accuracy, repeating option set with address lookup, and registers the listener.
 * startLocation and stopLocation then control the updates, and release destroys the client. Each
 * callback copies a successful fix into the public fields and also packs it into a Bundle sent to
 * the handler.
 */
package com.eldero.android.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.eldero.android.complat.utils.AppContextHolder;

public class LocationHelper {

    /**
     * Together with the three fields below, this holds the last successful fix. Callbacks that
     * report an error leave their previous values in place.
     */
    public  String address;

    public double latitude;

    public double longitude;

    public String city;

    public AMapLocationClient locationClient = null;

    /**
     * Replaced in setupClient by the result of buildClientOption, reapplied by startLocation, and
     * set to null by release.
     */
    private AMapLocationClientOption clientOption = new AMapLocationClientOption();

    /**
     * Receives one Message per callback. Its handleMessage is called directly on the callback's
     * thread, not posted through the message queue.
     */
    private Handler handler;

    public LocationHelper(Handler h) {
        this.handler = h;
        setupClient();
    }

    private void setupClient() {
        locationClient = new AMapLocationClient(AppContextHolder.getContext());
        clientOption = buildClientOption();
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption buildClientOption() {

        AMapLocationClientOption mOption = new AMapLocationClientOption();

        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mOption.setGpsFirst(false);

        // Network timeout of 30000 ms, that is 30 seconds.
        mOption.setHttpTimeOut(30000);

        // Since once-location is off, a fix is requested every 2000 ms, so the handler gets about
        // one message every two seconds while started.
        mOption.setInterval(2000);

        mOption.setNeedAddress(true);

        mOption.setOnceLocation(false);

        mOption.setOnceLocationLatest(false);

        // This setter is static, so the HTTP protocol choice applies to every AMap client in the
        // process, not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        mOption.setSensorEnable(false);

        mOption.setWifiScan(true);

        mOption.setLocationCacheEnable(true);

        return mOption;
    }

    /**
     * 计算两点间的距离
     */
    public double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        DPoint p1 = new DPoint(lat1, lon1);
        DPoint p2 = new DPoint(lat2, lon2);
        // calculateLineDistance returns metres, and dividing by 1000 yields kilometres: 2500 m
        // becomes 2.5.
        return CoordinateConverter.calculateLineDistance(p1, p2) / 1000;
    }

    public void startLocation() {
        // This applies clientOption, the option built in setupClient. Must not be called after
        // release, which nulls the client.
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }

    public void release() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Message msg = new Message();
            Bundle locBundle = new Bundle();
            if (null != amapLocation) {
                // When the error code is non-zero the bundle stays empty, yet the message still
                // uses what 456, so a receiver must check for missing keys. Code 123 is used only
                // when the callback passes null.
                if (amapLocation.getErrorCode() == 0) {// 定位成功回调信息，设置相关消息
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    address = amapLocation.getAddress();
                    city = amapLocation.getCity();
                    locBundle.putDouble("latitude", latitude);
                    locBundle.putDouble("longitude", longitude);
                    locBundle.putString("addrStr", address);
                    locBundle.putString("city", city);
                    locBundle.putString("district", amapLocation.getDistrict());
                    locBundle.putString("province", amapLocation.getProvince());
                }
                msg.what = 456;
                msg.setData(locBundle);
            } else {
                msg.what = 123;
            }
            handler.handleMessage(msg);
        }
    };
}
