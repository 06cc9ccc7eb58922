/*
 * Shows a Tencent street view panorama at a point read from double arguments. initView reads the
 * point, shifts it once through convertCoordinates and hands the result to the panorama, with
 * indoor guidance turned off.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.os.Bundle;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.product.R;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

public class LBSStreetFragment extends BaseMvpFragment{

    double latitude;//纬度
    double longitude;//经度

    @BindView(R.id.street_view)
    StreetViewPanoramaView mPanoramaView;

    public static LBSStreetFragment newInstance(double latitude, double longitude) {
        Bundle bundle = new Bundle();
        bundle.putDouble("LATITUDE",latitude);
        bundle.putDouble("LONGITUDE",longitude);
        LBSStreetFragment fragment = new LBSStreetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shifts the fields in place. It subtracts fixed offsets, takes the distance and angle from
     * the origin with small sine and cosine corrections, and converts back. It must run only once
     * per point, since a second call shifts the point again. Example: latitude 0.006 and longitude
     * 0.0065 give x1 = y1 = 0, so z = 0 and the result is 0, 0.
     */
    public void convertCoordinates(){
        double x = 0.0065;
        double y = 0.006;
        double x1 = longitude - x;
        double y1 = latitude - y;

        double z = Math.sqrt(x1 * x1 + y1 * y1) - 0.00002 * Math.sin(y1 * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y1, x1) - 0.000003 * Math.cos(x1 * Math.PI * 3000.0 / 180.0);
        longitude = (z * Math.cos(theta));
        latitude = (z * Math.sin(theta));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.lbs_street_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Without arguments the fields keep their default 0, which convertCoordinates still
            // shifts.
            latitude = bundle.getDouble("LATITUDE",0);
            longitude = bundle.getDouble("LONGITUDE",0);
        }

        //坐标转换
        convertCoordinates();
        StreetViewPanorama streetviewPanorama = mPanoramaView.getStreetViewPanorama();
        //设置室内图是否可以导航点击
        streetviewPanorama.setIndoorGuidanceEnabled(false);
        //设置期望经纬度
        streetviewPanorama.setPosition(latitude,longitude);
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

}
