/*
 * Opens a QR scanning screen and turns a successful scan into a web page. Tapping the scan row
 * asks for the camera permission through RxPermissions and starts CaptureActivity for a result
 * under AppConfig.SCAN_REQUEST_CODE. onActivityResult then reads the "SCAN_RESULT" extra and opens
 * it in WebviewActivity. The view, empty-state and presenter callbacks are left empty.
 */
package com.eldero.android.product.gxproject.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_scan;
    }

    @Override
    protected void initView() {
        top_toolbar.setOnLeftClickListener(()->{
            onBackPressed();
        });

        ll_scan.setOnClickListener(v->{
            // Drops taps that ClickUtils reports as too close together, so a double tap does not
            // start two permission requests and two scanners.
            if(ClickUtils.isFastClick()){
                return;
            }
            openCameraScanner();
        });
    }


    @SuppressLint("CheckResult")
    private void openCameraScanner() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The subscription is not kept. The lambda receives true only when the camera permission
        // is granted, and a refusal shows a toast instead of opening the scanner.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {

            if (aBoolean) {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, AppConfig.SCAN_REQUEST_CODE);
            } else {
                ToastUtils.showMessage("您已拒绝权限，无法使用二维码组件");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a result for another request code, or a cancelled scan, falls
        // through without opening anything.
        if (requestCode == AppConfig.SCAN_REQUEST_CODE && resultCode == RESULT_OK) {
            String urlStr = data.getStringExtra("SCAN_RESULT");
            WebviewActivity.open(this,urlStr,"","","");
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {

    }
}
