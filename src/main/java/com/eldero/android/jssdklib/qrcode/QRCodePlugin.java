/*
 * Scans a QR code for the web layer. The getQRCode action requests camera permission and, once it
 * is granted, opens the capture activity with request code 1. An OK result sends the "SCAN_RESULT"
 * extra back through the saved callback. The permission subscription is kept so it can be disposed
 * when the plugin is destroyed.
 */
package com.eldero.android.jssdklib.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class QRCodePlugin extends CordovaPlugin {


  /**
   * Set only after the feature check passes, and replaced by each later call.
   */
  protected CallbackContext callbackContext;

  private Disposable subscription;

  /**
   * A denied permission shows a toast only.
   */
  private void requestCameraPermission() {
    subscription = new RxPermissions(cordova.getActivity()).request(new String[]{"android.permission.CAMERA"}).subscribe(granted -> {
      if (granted) {
        startCaptureActivity();
      } else {
        ToastUtils.show("您已拒绝权限，无法使用二维码组件");
      }
    });
  }

  private void startCaptureActivity(){
    Intent intent = new Intent(cordova.getActivity(), CaptureActivity.class);
    cordova.startActivityForResult(this, intent, 1);
  }

  @Override
  public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
    if(!com.eldero.android.common.AppConfig.enableLocation){
      ToastUtils.show("设备能力组件未被开启");
      return true;
    }
    this.callbackContext = callbackContext;
    if ("getQRCode".equals(action)) {
      // Cordova does not call execute on the UI thread, so the permission request and the activity
      // start are posted to it.
      cordova.getActivity().runOnUiThread(() -> requestCameraPermission());
      return true;
    }
    return false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // The request code is not checked, so any OK result answers with the scan extra. Other result
    // codes send nothing back.
    if (resultCode == Activity.RESULT_OK) {
      callbackContext.success(intent.getStringExtra("SCAN_RESULT"));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing the subscription drops a permission result that arrives after destroy, so the
    // capture activity is not started for a plugin that is gone.
    if (subscription != null) {
      subscription.dispose();
    }
  }
}
