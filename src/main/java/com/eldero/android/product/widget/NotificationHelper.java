/*
 * Posts one download-progress notification under a fixed id, so each showProgress call replaces
 * the last one and cancel removes it. On Android O and above the constructor first registers the
 * low-importance channel, without which notifications posted there are not shown.
 */
package com.eldero.android.product.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.eldero.android.product.R;

/**
 * The notification that shows the progress of the app update download.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 1;

    private final Context context;
    private final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Shows or updates the notification at percent (0-100); tapping it fires intent. */
    public void showProgress(String title, String text, int percent, PendingIntent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text + " " + percent + "%")
                .setProgress(100, percent, false)
                .setContentIntent(intent)
                .setOnlyAlertOnce(true)
                .setOngoing(percent < 100);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        manager.cancel(NOTIFICATION_ID);
    }
}
