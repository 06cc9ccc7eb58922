/*
 * Runs cache work off the main thread and reports back through a NavigationContract.CacheCallback.
 * loadCacheSize measures the image cache folder under the app cache directory and formats the
 * result, using an empty string when there is no size. clearCache deletes files and then calls
 * onCleared. Both tasks run on AsyncTask's shared thread pool, and onPostExecute delivers each
 * callback on the main thread.
 */
package com.eldero.android.product.appproject.navigation;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.eldero.android.complat.cache.CacheCleaner;
import com.eldero.android.complat.utils.AppContextHolder;
import com.eldero.android.complat.utils.FileHelper;
import com.eldero.android.complat.utils.FileUtils;

import java.io.File;

public class CacheHelper {

    public void loadCacheSize(NavigationContract.CacheCallback callback) {
        class CacheSizeTask extends AsyncTask<Integer, Integer, String> {

            @Override
            protected String doInBackground(Integer... params) {
                File file = AppContextHolder.getContext().getCacheDir();
                if (file == null) {
                    return "";
                }

                long size = FileHelper.getFileSize(file + "/image_manager_disk_cache");
                // A size of -1 and a null cache directory both give the empty string, which the
                // settings screen treats as nothing to clear.
                if (size == -1) {
                    return "";
                }
                return formatSize(size);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                callback.onSizeLoaded(s);
            }
        }

        new CacheSizeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void clearCache(NavigationContract.CacheCallback callback) {
        class ClearCacheTask extends AsyncTask<Integer, Integer, Boolean> {

            @Override
            protected Boolean doInBackground(Integer... params) {
                FileHelper.deleteFile(FileUtils.getFile(""));
                CacheCleaner.clear(AppContextHolder.getContext());
                // Always reports success, so onCleared runs whether or not the deletes removed
                // anything.
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                callback.onCleared();
            }
        }

        new ClearCacheTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint("DefaultLocale")
    private static String formatSize(long size) {
        if (size < 0) {
            return "shouldn't be less than zero!";
        }

        // Thresholds are powers of 1024, and 0.0005 is added before rounding to two places: 1536
        // bytes gives 1.5005, shown as "1.50KB". Zero bytes returns the empty string, and the
        // default locale sets the decimal separator.
        if (size < 1024) {
            String fs = String.format("%.2fB", (double) size + 0.0005);
            return size == 0 ? "" : fs;
        }
        else if (size < 1048576) {
            return String.format("%.2fKB", (double) size / 1024 + 0.0005);
        }
        else if (size < 1073741824) {
            return String.format("%.2fMB", (double) size / 1048576 + 0.0005);
        }
        else {
            return String.format("%.2fGB", (double) size / 1073741824 + 0.0005);
        }
    }
}
