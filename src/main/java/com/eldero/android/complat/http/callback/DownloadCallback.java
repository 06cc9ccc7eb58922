package com.eldero.android.complat.http.callback;

import java.io.File;

/**
 * Progress and result of a download, called on the main thread.
 */
public abstract class DownloadCallback {

    public abstract void onProgress(int percent, long bytes);

    public abstract void onSuccess(File file);

    public abstract void onFail(int code, String msg);
}
