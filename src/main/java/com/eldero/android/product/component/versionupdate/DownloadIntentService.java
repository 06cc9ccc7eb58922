/*
 * Downloads an update APK on the IntentService worker thread and hands the finished file to the
 * system installer. onHandleIntent accepts only the action set by startDownload, posts a 0 percent
 * progress notification and starts the download. Progress ticks refresh that notification, and
 * success leads to installApk, which cancels it and opens the installer. notifier and apkUri are
 * set in onHandleIntent before the download starts, and the callbacks read them.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.DownloadCallback;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.NotificationHelper;

import java.io.File;

/**
 * function:下载apk的IntentService
 */
public class DownloadIntentService extends IntentService {
    /**
     * Created for each handled intent; the download callbacks update it and installApk cancels it.
     */
    private NotificationHelper notifier;
    /**
     * The downloads directory path plus "/" plus apkName, used as the data of the notification's
     * tap intent.
     */
    private String apkUri;
    private String apkName = "productAndroid.apk";

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    /**
     * The action and extra key set here must match those checked in onHandleIntent, or the intent
     * is ignored.
     */
    public static void startDownload(Context context, String url) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction("intentservice.action.download");
        intent.putExtra("downloadUrl", url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && "intentservice.action.download".equals(intent.getAction())) {
            String url = intent.getStringExtra("downloadUrl");

            notifier = new NotificationHelper(this);
            Intent intentNotifier = new Intent(Intent.ACTION_VIEW);
            File file = FileUtils.getDir(Environment.DIRECTORY_DOWNLOADS);
            apkUri = file.getPath()+"/"+ apkName;
            intentNotifier.setDataAndType(Uri.parse(apkUri), "application/vnd.android.package-archive");
            // Request code 0 with flags 0 reuses a matching existing PendingIntent unchanged, so
            // each progress update gets the same one.
            PendingIntent pIntent = PendingIntent.getActivity(this, 0, intentNotifier, 0);
            notifier.showProgress("更新提示", "客户端版本更新", 0, pIntent);

            downloadApk(url);
        }
    }

    private void downloadApk(String url) {
        // Saves the file in the downloads save directory under the app name plus ".apk"; the
        // callbacks below report progress and the finished file.
        HttpClient.download(url).saveDir(FileUtils.getSaveDir(Environment.DIRECTORY_DOWNLOADS)).saveName(getString(R.string.app_name) + ".apk").execute(new DownloadCallback() {
            @Override
            public void onSuccess(File result) {
                installApk((File) result);
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
            }

            @Override
            public void onProgress(int percent, long speed) {
                Intent intentNotifier = new Intent(Intent.ACTION_VIEW);
                intentNotifier.setDataAndType(Uri.parse(apkUri), "application/vnd.android.package-archive");
                PendingIntent pIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, intentNotifier, 0);
                notifier.showProgress("更新提示", "客户端版本更新", percent, pIntent);
            }
        });
    }

    private void installApk(File file) {
        // The progress notification is removed before the installer opens.
        notifier.cancel();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a service context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // Below Android N the file URI is passed directly; from N on, handing a file URI to
        // another app throws, so the provider branch is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            //Android 7.0以上需要通过Provider访问
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The grant flag above lets the installer read the content URI; the authority must
            // equal that of a FileProvider the app declares, or getUriForFile fails.
            String authorities = getPackageName() + ".fileprovider";
            uri = FileProvider.getUriForFile(this, authorities, file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
