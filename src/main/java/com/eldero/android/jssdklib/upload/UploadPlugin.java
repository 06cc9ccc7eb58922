/*
 * Lets the page pick a file and upload it. The "onSubmit" action stores the callback and requests
 * the write-storage permission on the UI thread. Once the permission is granted, a system picker
 * opens with request code 1. onActivityResult converts the chosen uri into a File and calls
 * uploadFile. uploadFile checks the extension and posts the file as multipart with the device id,
 * a timestamp and a hashed token, then answers the stored callback. onDestroy disposes the pending
 * permission subscription.
 */
package com.eldero.android.jssdklib.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.BasePresenter;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传组件
 */
public class UploadPlugin extends CordovaPlugin {

    /**
     * This is the only way back to the page for results that arrive later, from the picker or the
     * upload. Each execute call that passes the enable check replaces it, so a second onSubmit
     * before a result takes over the reply.
     */
    protected CallbackContext callbackContext;
    //选择后的文件
    private File selectedFile;
    //权限申请的订阅，销毁时释放
    private Disposable permissionDisposable;


    /**
     * 回调处理JSSDK调用方法
     *
     * @param action          方法标识
     * @param data            回调参数
     * @param callbackContext 回调
     * @return 是否处理方法中存在的标识
     */
    @Override
    public boolean execute(String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {
        //是否启用组件
        if (!AppConfig.enablePush) {
            // This plugin is gated by AppConfig.enablePush. Unlike the other plugins, a disabled
            // call returns false, so Cordova treats the action as unknown.
            ToastUtils.show("\u5a92\u4f53\u8d44\u6e90\u7ec4\u4ef6\u672a\u88ab\u5f00\u542f");
            return false;
        }
        // The callback is stored before the action is checked, so even an unrecognised action
        // replaces the stored callback.
        this.callbackContext = callbackContext;
        //选择文件
        if ("onSubmit".equals(action)) {
            //在UI线程中申请权限
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //申请相关权限
                    requestStoragePermission();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 申请SD卡写入权限
     */
    private void requestStoragePermission() {
        // The subscription is kept so onDestroy can dispose it. On denial, only a toast is shown
        // and the stored callback is not answered.
        permissionDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                //打开系统文件选择器
                openFilePicker();
            } else {
                ToastUtils.show("\u60a8\u5df2\u62d2\u7edd\u6743\u9650\uff0c\u65e0\u6cd5\u4f7f\u7528\u4e0a\u4f20\u7ec4\u4ef6");
            }
        });
    }

    /**
     * 打开系统文件选择器
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any openable type can be picked; type filtering happens later in uploadFile by file
        // extension.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // 请求码为1，选择结果在onActivityResult中处理
        cordova.startActivityForResult(this, intent, 1);
    }

    /**
     * 上传文件到云端
     */
    private void uploadFile() {
        // The same millisecond value is sent as uniquecode and is also hashed into the token, so
        // the two parameters correspond.
        long deviceTime = System.currentTimeMillis();
        // The long is concatenated as decimal text, then the salt string, then
        // AppConfig.deviceImei, before hashing.
        String dynamicToken = EncryptUtils.hash(deviceTime + "YOUR_TOKEN_SALT" + AppConfig.deviceImei);
        Map<String, String> map = new HashMap<>();
        //保存文件到云端
        if (selectedFile != null && selectedFile.exists()) {
            // The name is lowercased, so "Photo.JPG" passes the ".jpg" test. Only the thirteen
            // listed extensions are uploaded.
            String uploadPath = selectedFile.getName().toLowerCase();
            //根据文件扩展名判断是否支持上传
            if (uploadPath.endsWith(".jpg") || uploadPath.endsWith(".png") || uploadPath.endsWith(".gif")||
            uploadPath.endsWith(".mp3")||uploadPath.endsWith(".mp4")||uploadPath.endsWith(".3gp")||
            uploadPath.endsWith(".doc")||uploadPath.endsWith(".docx")||uploadPath.endsWith(".xls")||
            uploadPath.endsWith(".xlsx")||uploadPath.endsWith(".ppt")||uploadPath.endsWith(".pptx")||
            uploadPath.endsWith(".pdf")) {
                HttpClient.upload(AppConfig.fileUploadUrl)
                        .addParam("udid",AppConfig.deviceImei)
                        .addParam("uniquecode",String.valueOf(deviceTime))
                        .addParam("tokenuuid",dynamicToken)
                        .addFile("file", selectedFile).execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty response counts as failure. A non-empty response must parse as
                        // a JSON object, so a JSON array or plain text also ends in error.
                        if (StringUtils.isEmpty(data)) {
                            ToastUtils.show("\u6587\u4ef6\u4fdd\u5b58\u5230\u4e91\u7aef\u5931\u8d25");
                            callbackContext.error("\u6587\u4ef6\u4fdd\u5b58\u5230\u4e91\u7aef\u5931\u8d25");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                callbackContext.success(jsonObject);
                            } catch (JSONException e) {
                                ThrowableExtension.printStackTrace(e);
                                callbackContext.error("\u6587\u4ef6\u4fdd\u5b58\u5230\u4e91\u7aef\u5931\u8d25");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show("\u6587\u4ef6\u4fdd\u5b58\u5230\u4e91\u7aef\u5931\u8d25\uff01");
                        // The failure code is dropped, and only the message reaches the page.
                        callbackContext.error(msg);
                    }
                });
            } else {
                ToastUtils.show("\u4e0d\u652f\u6301\u8be5\u7c7b\u578b\u6587\u4ef6\u4e0a\u4f20");
                callbackContext.error("Unsupported file type");
            }
        } else {
            // This branch covers a null uri, a failed conversion, and a file that does not exist.
            callbackContext.error("File selection failed");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK, including a user cancel, goes to the else branch
        // whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        //判断请求是否成功
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //选择文件
                case 1:
                    //获取选择文件uri
                    Uri uri = data.getData();
                    // Clearing the field first keeps a previously chosen file from being uploaded
                    // again when this result has no uri.
                    selectedFile = null;
                    if (uri != null) {
                        selectedFile = BasePresenter.uriToFile(cordova.getActivity(), uri);
                    }
                    //上传文件到云端
                    uploadFile();
                    break;
                default:
                    break;
            }
        } else {
            //用户未选择返回事件
            JSONObject resultData = new JSONObject();
            try {
                resultData.put("result", "cancel");
                resultData.put("message", "\u7528\u6237\u5df2\u53d6\u6d88");
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
            // A cancel is reported through success with result "cancel", not through error, so the
            // page checks the result field.
            callbackContext.success(resultData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription exists only if onSubmit ran, hence the null check.
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
    }
}
