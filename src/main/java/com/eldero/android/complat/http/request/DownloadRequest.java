/*
 * Streams a GET response to a file through OkHttp inside an Observable that emits progress arrays
 * and then the File. The observer built by observer() routes each item to the callback by its
 * type. The URL goes through HttpRequest.resolve, the same base rule as other requests, and the
 * threads are whatever RxSchedulers.applySchedulers sets.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.DownloadCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.schedulers.RxSchedulers;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dir/fileName. Progress (percent, bytes so far) and the saved file reach
 * the callback on the main thread.
 */
public class DownloadRequest {

    private final String url;

    private String dir;

    private String fileName;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest setDir(String dir) {
        this.dir = dir;
        return this;
    }

    /**
     * setSavePath and saveDir only forward to setDir, as saveName does to setFileName. Both the
     * directory and the name must be set before execute.
     */
    public DownloadRequest setSavePath(String dir) {
        return setDir(dir);
    }

    public DownloadRequest saveDir(String dir) {
        return setDir(dir);
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadRequest saveName(String fileName) {
        return setFileName(fileName);
    }

    /**
     * Without a lifecycle the download runs on after its host is gone. The other overload disposes
     * it at event, which also ends the read loop.
     */
    public void execute(DownloadCallback callback) {
        toObservable().subscribe(observer(callback));
    }

    public <E> void execute(LifecycleProvider<E> lifecycle, E event, DownloadCallback callback) {
        toObservable().compose(lifecycle.bindUntilEvent(event)).subscribe(observer(callback));
    }

    /**
     * Emits long[]{percent, bytes} while reading, then the saved File.
     */
    private Observable<Object> toObservable() {
        return Observable.create(emitter -> {
            Request request = new Request.Builder().url(HttpRequest.resolve(url)).build();
            // Nothing runs until subscription. A non-2xx answer throws ApiException, which
            // Observable.create delivers as onError, and the response is closed when the block
            // ends.
            try (Response response = HttpClient.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.code(), response.message());
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length. percent then stays 0, so
                // only one progress event is sent.
                long total = body.contentLength();
                File file = new File(dir, fileName);
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    // The disposed check lets a cancelled download stop between 8 KB chunks.
                    while (!emitter.isDisposed() && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The long product avoids overflow on large files; for example, 24576 of
                        // 200000 bytes gives 12. An event goes out only when this whole percent
                        // changes.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(new long[]{percent, done});
                        }
                    }
                }
                // Emitted after the inner try has closed the output stream, so the callback
                // receives a complete file.
                emitter.onNext(file);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    private static Observer<Object> observer(DownloadCallback callback) {
        return new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                if (o instanceof File) {
                    callback.onSuccess((File) o);
                } else {
                    // Anything that is not a File is the {percent, bytes} pair from the read loop.
                    long[] progress = (long[]) o;
                    callback.onProgress((int) progress[0], progress[1]);
                }
            }

            @Override
            public void onError(Throwable e) {
                ApiException ex = ApiException.from(e);
                callback.onFail(ex.getCode(), ex.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
