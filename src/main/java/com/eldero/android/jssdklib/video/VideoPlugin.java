/*
 * Lets a Cordova page record a video with the camera or pick one from the device, then uploads the
 * file and answers the page with its server path. execute keeps the page's CallbackContext and
 * opens an action sheet on the UI thread. The sheet either asks for the camera permission and
 * starts the capture activity, or starts a content chooser. Both activities come back through
 * onActivityResult, which turns the returned Uri into a File, stores it in videoFile and, when the
 * network is up, posts it. The upload callbacks and the cancel branch answer through the stored
 * callbackContext, so each call of execute replaces the context an earlier request would reply to.
 */
package com.eldero.android.jssdklib.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.BasePresenter;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.ActionSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlugin extends CordovaPlugin {
    /**
     * Set by execute and read later by onActivityResult and the upload callbacks, which run after
     * execute has returned.
     */
    protected CallbackContext callbackContext;

    /**
     * The picked or recorded file. It is null when the returned Intent held no Uri, and then
     * uploadVideo sends nothing.
     */
    private File videoFile;
    /**
     * Permission subscription, kept so onDestroy can dispose it.
     */
    private Disposable disposable;

    /**
     * 检查网络情况判断是否可以上传
     */
    private void checkNetworkAndUpload() {
        // Without a connection only a toast is shown, and the file stays in videoFile.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
        } else {
            uploadVideo();
        }
    }

    /**
     * 视频上传
     */
    private void uploadVideo() {
        long timestamp = System.currentTimeMillis();
        // The same timestamp is sent as uniquecode and is also part of the token input, so both
        // parameters describe one request. The token is the encrypted join of the timestamp, a
        // fixed string and the device IMEI.
        String encrypt = EncryptUtils.encrypt(timestamp + "YOUR_TOKEN_SALT" + AppConfig.deviceImei);
        if (videoFile != null) {
            // A file deleted after it was chosen is not posted.
            if (!videoFile.exists()) return;
            HttpClient.post(AppConfig.jssdkUploadUrl)
                    .addParam("udid", AppConfig.deviceImei)
                    .addParam("uniquecode", String.valueOf(timestamp))
                    .addParam("tokenuuid", encrypt)
                    .addFile("videofile", videoFile)
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(Object t) {
                            String response = (String) t;
                            if (StringUtils.isEmpty(response)) {
                                ToastUtils.show("视频保存到云端失败！");
                                callbackContext.error("视频保存到云端失败！");
                                return;
                            }
                            JSONObject obj;
                            try {
                                obj = new JSONObject(response);
                                // A reply without "result" counts as "false". For example,
                                // {"result":"true","videojson":"v/1.mp4"} answers success with
                                // videoPath "v/1.mp4" and the other paths empty.
                                String result = obj.optString("result", "false");
                                String videojson = obj.optString("videojson", "");
                                // "true" answers the page with the paths, "false" with an error. The
                                // reply always carries all four path keys, with the unused ones empty.
                                if ("true".equals(result)) {
                                    JSONObject json = new JSONObject();
                                    json.put("result", "true");
                                    json.put("picPath", "");
                                    json.put("videoPath", videojson);
                                    json.put("audioPath", "");
                                    callbackContext.success(json);
                                } else if ("false".equals(result)) {
                                    ToastUtils.show("视频保存到云端失败！");
                                    callbackContext.error("视频保存到云端失败！");
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON lands here, and the page receives
                                // the generic failure message.
                                ThrowableExtension.printStackTrace(e);
                                callbackContext.error("视频保存到云端失败！");
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            ToastUtils.show("视频保存到云端失败！");
                            // The page receives the HTTP layer's message, not the fixed text the
                            // toast shows.
                            callbackContext.error(errMsg);
                        }
                    });
        }
    }

    /**
     * 申请相机权限
     */
    private void requestCameraPermission() {
        // RxPermissions prompts only when the permission is not yet granted. The subscriber then
        // receives true or false.
        disposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        recordVideo();
                    } else {
                        ToastUtils.show("您已拒绝权限，无法使用拍摄组件");
                    }
                });
    }

    /**
     * 显示拍视频或选取视频的选择框
     */
    private void showChooseDialog() {
        ActionSheetDialog.Builder dialogBuilder = new ActionSheetDialog.Builder(cordova.getActivity());
        dialogBuilder
                .setItems(new String[]{"拍视频", "选取视频"})
                .setOnItemClickListener((item, which) -> {
                    // which is the zero-based index into the items array: 0 records, 1 picks.
                    switch (which) {
                        case 0:
                            requestCameraPermission();
                            break;
                        case 1:
                            pickVideo();
                            break;
                        default:
                            break;
                    }
                }).create().show();
    }

    /**
     * 选取视频
     */
    private void pickVideo() {
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.setType("video/*");
        // A null title lets the system show its default chooser heading.
        Intent intent = Intent.createChooser(getAlbum, null);
        cordova.startActivityForResult(this, intent, AppConfig.pickVideoRequestCode);
    }

    /**
     * 调用相机录像
     */
    private void recordVideo() {
        Intent takeVideoFromCamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideoFromCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 1 代表最高质量
        // MediaStore reads EXTRA_SIZE_LIMIT as bytes and EXTRA_DURATION_LIMIT as seconds, so
        // capture stops after at most 15 seconds.
        takeVideoFromCamera.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        takeVideoFromCamera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        // The request code lets onActivityResult tell a capture result from a pick result.
        cordova.startActivityForResult(this, takeVideoFromCamera, AppConfig.recordVideoRequestCode);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // 判断是否启用该组件
        if (!AppConfig.enablePush) {
            ToastUtils.show("媒体资源组件未被开启");
            // Returning true tells Cordova the action was handled, so no invalid-action error
            // reaches the page; only the toast is shown.
            return true;
        }
        this.callbackContext = callbackContext;
        if ("chooseVideo".equals(action)) {
            // The dialog is a view and must be built on the UI thread, while Cordova calls execute
            // on its own bridge thread.
            cordova.getActivity().runOnUiThread(this::showChooseDialog);
            return true;
        } else {
            // false makes Cordova answer the page with an invalid-action error.
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, such as the user backing out, is reported to the page
        // as a success with result "cancel", not as an error.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri;
            if (requestCode == AppConfig.pickVideoRequestCode) {
                uri = intent.getData();
                if (uri != null) {
                    videoFile = BasePresenter.getFilePath(cordova.getActivity(), uri);
                } else {
                    videoFile = null;
                }
                // Both branches do the same work; only the request code differs.
                checkNetworkAndUpload();
            } else if (requestCode == AppConfig.recordVideoRequestCode) {
                uri = intent.getData();
                if (uri != null) {
                    videoFile = BasePresenter.getFilePath(cordova.getActivity(), uri);
                } else {
                    videoFile = null;
                }
                checkNetworkAndUpload();
            }
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("result", "cancel");
                json.put("message", "用户已取消");
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
            // The reply is sent even if building the JSON failed, with whatever keys were put
            // before the exception.
            callbackContext.success(json);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps the permission subscriber from calling recordVideo after the plugin is
        // gone.
        if (disposable != null) disposable.dispose();
    }

}
