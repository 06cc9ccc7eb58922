/*
 * A Cordova plugin that lets the page take photos, pick album images or record a video, then
 * shrinks images to JPEG, uploads everything and returns the server paths. execute stores the
 * CallbackContext and, on the UI thread, shows a menu or asks for permissions. A granted request
 * starts the camera, album or recorder through cordova.startActivityForResult. onActivityResult
 * fills selectedFiles, uploadSelectedFiles posts them, and handleResult answers the stored
 * callback. callbackContext, maxSizeKb and selectedFiles are shared by all steps, so a new execute
 * call replaces them for any pending result.
 */
package com.eldero.android.jssdklib.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.common.AppConfig;
import com.eldero.android.common.UserInfoUtils;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.BasePresenter;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.ActionSheetDialog;
import com.eldero.android.jssdklib.R;
import com.eldero.android.widget.util.FileNameGenerator;
import com.eldero.android.widget.choose_image.utils.ImageFileCreator;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相机、图片、视频拍摄选择组件
 */
public class ChooseImagePlugin extends CordovaPlugin {

    /**
     * Static, so the file chosen before the camera starts is still reachable when onActivityResult
     * runs. openCamera sets it, and the cameraRequestCode branch compresses and uploads it.
     */
    public static File capturedPhotoFile;
    /**
     * 拍照权限监听对象
     */
    private Disposable photoPermission;
    /**
     * 相册权限监听对象
     */
    private Disposable albumPermission;
    /**
     * 摄像头权限监听对象
     */
    private Disposable videoPermission;

    /**
     * 原生方法回调对象
     */
    protected CallbackContext callbackContext;

    /**
     * Size limit in KB for compressed images. chooseImage and takingPictures overwrite it with
     * args[0], while chooseVideoAndPic keeps whatever value was set last (500 at first).
     */
    private Double maxSizeKb = 500D;

    /**
     * 相册选取的图片文件集合
     */
    private ArrayList<File> selectedFiles;

    /**
     * 申请拍照权限
     */
    private void requestTakePhoto() {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted, because the photo is written to
        // a file before the camera opens. The Disposable is kept so onDestroy can cancel the
        // request.
        photoPermission = new RxPermissions(cordova.getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                openCamera();
            } else {
                ToastUtils.show("您已拒绝权限，无法使用拍照组件");
            }
        });
    }

    /**
     * 申请相册读取权限
     */
    private void requestAlbumPermission() {
        albumPermission = new RxPermissions(cordova.getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                openAlbum();
            } else {
                ToastUtils.show("您已拒绝权限，无法使用选择相册组件");
            }
        });
    }

    /**
     * 申请摄像头权限
     */
    private void requestVideoPermission() {
        videoPermission = new RxPermissions(cordova.getActivity()).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                openVideoCapture();
            } else {
                ToastUtils.show("您已拒绝权限，无法使用拍摄组件");
            }
        });
    }

    /**
     * 展示拍照选择菜单
     */
    private void showPhotoChooser() {
        new ActionSheetDialog.Builder(cordova.getActivity())
                .setItems(new String[]{"拍照", "从相册中获取"})
                .setOnItemClickListener((dialog, which) -> {
                    // which is the index into the item array: 0 is 拍照 and 1 is 从相册中获取.
                    switch (which) {
                        case 0:
                            requestTakePhoto();
                            break;
                        case 1:
                            requestAlbumPermission();
                            break;
                        default:
                            break;
                    }
                }).create().show();
    }

    /**
     * 展示拍摄和图像选择菜单
     */
    private void showPhotoVideoChooser() {
        new ActionSheetDialog.Builder(cordova.getActivity())
                .setItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setOnItemClickListener((dialog, which) -> {
                    // Index 0 records a video, 1 takes a photo and 2 opens the album.
                    switch (which) {
                        case 0:
                            requestVideoPermission();
                            break;
                        case 1:
                            requestTakePhoto();
                            break;
                        case 2:
                            requestAlbumPermission();
                            break;
                        default:
                            break;
                    }
                }).create().show();
    }

    /**
     * 判断当前网络状态是否可用，可用时上传
     */
    private void checkNetworkAndUpload() {
        // Only a network type of "none" stops the upload. In that case just a toast is shown and
        // callbackContext receives no result.
        if ("none".equals(NetworkUtils.getNetworkType())) {
            ToastUtils.show("网络连接异常！");
        } else {
            uploadSelectedFiles();
        }
    }

    /**
     * 上传选择的文件到云端
     */
    private void uploadSelectedFiles() {
        long uniquecode = System.currentTimeMillis();
        // The current millis and an encrypted token built from it and the device IMEI are sent as
        // uniquecode and tokenuuid with the files.
        String tokenuuid = EncryptUtils.encrypt(String.valueOf(uniquecode) + "YOUR_TOKEN_SALT" + AppConfig.deviceImei);
        Map<String, File> picFiles = new HashMap<>();
        // Images are keyed by their list index. For example, three album images become picfile,
        // picfile1 and picfile2. A name ending in mp4 or 3gp goes under videofile, so only one
        // video can be sent.
        for (int j = 0; selectedFiles != null && j < selectedFiles.size(); j++) {
            String fileName = selectedFiles.get(j).getName().toLowerCase();
            if (fileName.endsWith("mp4") || fileName.endsWith("3gp")) {
                picFiles.put("videofile", selectedFiles.get(j));
            } else {
                String key = "picfile";
                if (j != 0) {
                    key += j;
                }
                picFiles.put(key, selectedFiles.get(j));
            }
        }

        HttpClient.post(AppConfig.jssdkUploadUrl)
                .addParam("udid", AppConfig.deviceImei)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", tokenuuid)
                .addParams(picFiles)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        handleResult(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show("图片保存到云端失败！" + msg);
                        // The server's message is passed on to the page as the error text.
                        callbackContext.error(msg);
                    }
                });
    }

    /**
     * Result "true" answers the callback with success. "false", an empty body or malformed JSON
     * answers it with an error, and any other value does nothing.
     */
    private void handleResult(String result) {
        if (StringUtils.isEmpty(result)) {
            ToastUtils.show("图片保存到云端失败！");
            callbackContext.error("图片保存到云端失败！");
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // A reply with no result field defaults to "false" and so counts as a failure.
            String result1 = json.optString("result", "false");
            String pic = json.optString("picjsonArray", "");
            String video = json.optString("videojson", "");
            if ("true".equals(result1)) {
                // The picjsonArray string is turned into a JSONArray by
                // UserInfoUtils.splitToJsonArray and returned as picPath.
                JSONArray array = UserInfoUtils.splitToJsonArray(pic);
                //成功后清理媒体资源保存目录
                clearCacheDir();

                // The page receives result, picPath, videoPath and an audioPath that is always
                // empty.
                JSONObject finaljson = new JSONObject();
                finaljson.put("result", "true");
                finaljson.put("picPath", array);
                finaljson.put("videoPath", video);
                finaljson.put("audioPath", "");
                callbackContext.success(finaljson);
            } else if ("false".equals(result1)) {
                ToastUtils.show("图片保存到云端失败！");
                callbackContext.error("图片保存到云端失败！");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            callbackContext.error("图片保存到云端失败！");
        }
    }

    /**
     * 上传成功后清理媒体资源保存目录
     */
    private void clearCacheDir() {
        // Every entry directly under imageSavePath is removed, not only the uploaded files.
        // listFiles returns null when the path is missing or is not a directory.
        File dir = new File(AppConfig.imageSavePath);
        File[] childFiles = dir.listFiles();
        if (childFiles == null) {
            return;
        }
        if (childFiles.length == 0) {
            return;
        }
        for (File childFile : childFiles) {
            // Each file is first renamed by appending the current millis to its path and then
            // deleted. A file whose rename fails is left in place.
            File to = new File(childFile.getAbsolutePath() + System.currentTimeMillis());
            if (childFile.renameTo(to)) {
                to.delete();
            }
        }
    }


    /**
     * 打开相机
     */
    public void openCamera() {
        try {
            // If createImageFile throws, capturedPhotoFile keeps its previous value, so the
            // exists() check below decides whether the camera starts.
            capturedPhotoFile = ImageFileCreator.createImageFile(cordova.getActivity());
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (capturedPhotoFile != null && capturedPhotoFile.exists()) {
            // The intent is built from capturedPhotoFile, which the cameraRequestCode branch of
            // onActivityResult later reads back.
            cordova.startActivityForResult(this, IntentFactory.createCaptureIntent(capturedPhotoFile), AppConfig.cameraRequestCode);
        } else {
            ToastUtils.show(R.string.mis_error_image_not_exist);
            Toast.makeText(cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        // The album selector allows at most 6 images. Its paths return under albumRequestCode in
        // "select_result".
        intent.putExtra("max_select_count", 6);
        cordova.startActivityForResult(this, intent, AppConfig.albumRequestCode);
    }

    /**
     * 打开摄像机
     */
    public void openVideoCapture() {
        Intent intentVideo = new Intent("android.media.action.VIDEO_CAPTURE");
        // Quality 1 requests high quality, and the duration limit is 15 seconds.
        intentVideo.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intentVideo.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        intentVideo.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(this, intentVideo, AppConfig.recordVideoRequestCode);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        LogUtils.log("fhj", action);
        // The callback is stored before the enablePush check, so it replaces any earlier one even
        // when the component is off. In that case the page gets no result, yet true is returned.
        this.callbackContext = callbackContext;
        if (!AppConfig.enablePush) {
            ToastUtils.show("媒体资源组件未被开启");
            return true;
        }
        if ("chooseImage".equals(action)) {
            // args[0] is the size limit in KB. A missing or non-numeric value throws JSONException
            // out of execute.
            maxSizeKb = args.getDouble(0);
            // Dialogs and permission requests must run on the UI thread. execute returns true at
            // once, and the answer arrives later through callbackContext.
            cordova.getActivity().runOnUiThread(this::showPhotoChooser);
            return true;
        }
        if ("chooseVideoAndPic".equals(action)) {
            cordova.getActivity().runOnUiThread(this::showPhotoVideoChooser);
            return true;
        }
        if ("takingPictures".equals(action)) {
            maxSizeKb = args.getDouble(0);
            cordova.getActivity().runOnUiThread(this::requestTakePhoto);
            return true;
        }

        // An unknown action returns false, which Cordova reports to the page as an invalid action.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for any request code, answers the callback with a
        // cancel object as success rather than as an error.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConfig.albumRequestCode) {
                // Each path is downsampled to about 480x800 and copied to imageSavePath under a
                // generated name that keeps the extension. The copy is then overwritten with the
                // bitmap as JPEG at quality 40.
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                selectedFiles = new ArrayList<>();
                for (String s : result) {
                    try {
                        File file = new File(s);
                        Bitmap reviewBit = BitmapUtils.decodeSampled(s, 480, 800);
                        String filename = FileNameGenerator.generate();
                        // For example, a.png becomes imageSavePath + generated name + ".png", even
                        // though the bytes written below are JPEG.
                        String filePath = AppConfig.imageSavePath + filename + '.' + file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        boolean isCopy = BasePresenter.copyFile(file.getAbsolutePath(), filePath);
                        if (isCopy) {
                            File file1 = new File(filePath);
                            try (FileOutputStream fos = new FileOutputStream(file1)) {
                                reviewBit.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                            }
                            // Example with maxSizeKb 500: a 600,000-byte file is about 585 KB, so
                            // it is re-encoded at quality 30. No further check follows, so the
                            // result can still exceed the limit.
                            if (BasePresenter.fileLength(file1) / 1024 > maxSizeKb) {
                                try (FileOutputStream fos = new FileOutputStream(file1)) {
                                    reviewBit.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                                }
                            }
                            selectedFiles.add(file1);
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            } else if (requestCode == AppConfig.cameraRequestCode) {
                if (capturedPhotoFile == null) {
                    return;
                }
                selectedFiles = new ArrayList<>();
                try {
                    // The photo is compressed in place over capturedPhotoFile with the same
                    // quality 40, then 30 rule as album images.
                    Bitmap reviewBit = BitmapUtils.decodeSampled(capturedPhotoFile.getAbsolutePath(), 480, 800);
                    try (FileOutputStream fos = new FileOutputStream(capturedPhotoFile)) {
                        reviewBit.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                    }
                    if (BasePresenter.fileLength(capturedPhotoFile) / 1024 > maxSizeKb) {
                        try (FileOutputStream fos = new FileOutputStream(capturedPhotoFile)) {
                            reviewBit.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                        }
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // The file is added even when compression threw, so in that case the uncompressed
                // photo is uploaded.
                selectedFiles.add(capturedPhotoFile);
            } else if (requestCode == AppConfig.recordVideoRequestCode) {
                selectedFiles = new ArrayList<>();
                Uri resultUri = data.getData();
                // A null URI returns with an empty selectedFiles and without answering the
                // callback.
                if (resultUri == null)
                    return;
                File selectedFile = BasePresenter.uriToFile(cordova.getActivity(), resultUri);
                selectedFiles.add(selectedFile);
            } else {
                // Request codes this plugin did not start are ignored.
                return;
            }
            // 检查网络，上传
            checkNetworkAndUpload();
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("result", "cancel");
                json.put("message", "用户已取消");
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
            // Answers whichever callback the last execute call stored.
            callbackContext.success(json);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the permission subscriptions stops their grant handlers from opening the
        // camera, album or recorder after the plugin is destroyed.
        if (photoPermission != null) {
            photoPermission.dispose();
        }
        if (albumPermission != null) {
            albumPermission.dispose();
        }
        if (videoPermission != null) {
            videoPermission.dispose();
        }
    }
}
