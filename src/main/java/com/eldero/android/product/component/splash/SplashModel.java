/*
 * Resolves where the splash image lives on disk, builds the splash-info HTTP request and copies
 * the cached image into the public Pictures folder. The cached file name is "splash" plus the
 * splash_flag preference plus ".jpg" under imageDir, and SplashPresenter downloads to that same
 * name.
 */
package com.eldero.android.product.component.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.AppContextHolder;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.PathUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.config.AppConfig;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Describe : Splash Model层
 */
public class SplashModel {

    /**
     * Stays empty when the public Pictures path is unavailable, and every path built from it is
     * then just the bare file name.
     */
    public String imageDir = "";

    public SplashModel() {

        String imagePath = PathUtils.getPublicDirPath(Environment.DIRECTORY_PICTURES);
        if (!StringUtils.isEmpty(imagePath)) {
            imageDir = imagePath + "/splash/";
        }
    }

    /**
     * 获取启动图片的保存路径
     */
    public String getSplashPath() {
        // An unset flag yields "splash.jpg". A missing file returns "" rather than null, and
        // callers test for the empty string.
        String flag = PreferenceHelper.getInstance().getString("splash_flag","");
        String splashPath = imageDir +"splash"+flag+".jpg";
        if (FileUtils.isFileExists(splashPath)) {
            return splashPath;
        } else {
            return "";
        }
    }

    /**
     * 准备用于启动图数据请求的HttpRequest
     */
    public HttpRequest buildSplashRequest() {
        Date currentDate = new Date();
        String deviceId = AppConfig.getDeviceId();
        // uniquecode and tokenuuid use the same timestamp, and the token encrypts that timestamp,
        // a fixed string and the device id joined together.
        HttpRequest request = HttpClient
                .newRequest("interfaces/splash.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", currentDate.getTime() + "")//唯一标识码
                .addParam("tokenuuid", EncryptUtils.encrypt(currentDate.getTime() + "YOUR_TOKEN_SALT" + deviceId));

        return request;
    }

    /**
     * 保存图片
     */
    public boolean saveSplashToGallery() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        // The name has one-second resolution, so two saves within the same second target the same
        // file.
        String newPath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/jmportal/" + dateFormat.format(new Date()) + ".jpg";
        String flag = PreferenceHelper.getInstance().getString("splash_flag","");
        String oldPath = imageDir + "splash"+ flag + ".jpg";
        boolean success = FileUtils.copyFile(oldPath, newPath);
        try {
            Intent intent;
            // From KitKat on, only the new file is scanned; older versions broadcast a media mount
            // for all of external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(newPath));
                intent.setData(contentUri);
                AppContextHolder.getApp().sendBroadcast(intent);
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                AppContextHolder.getApp().sendBroadcast(intent);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // Reflects only the copy; a failure while notifying the media scanner is caught and
        // printed and does not change the result.
        return success;
    }

}
