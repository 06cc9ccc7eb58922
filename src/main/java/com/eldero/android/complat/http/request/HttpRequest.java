/*
 * Collects parameters and files; call() then builds the OkHttp request and runs it synchronously
 * inside Observable.fromCallable, so nothing is sent until an execute method subscribes. The
 * result passes through BaseObserver to the HttpCallback. The lifecycle overloads dispose the
 * subscription at the chosen event or at the matching lifecycle end. Parameters and files keep
 * insertion order, and adding a key again replaces its earlier value.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.http.schedulers.RxSchedulers;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A request built with its parameters and run with execute: GET with a query string, or (see
 * HttpPostRequest) a POST form, multipart when files are added. The body String reaches the
 * callback's onSuccess on the main thread; a network error or a non-2xx answer reaches onFail.
 */
public class HttpRequest {

    private final String url;

    private final boolean post;

    private final Map<String, String> params = new LinkedHashMap<>();

    private final Map<String, File> files = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this(url, false);
    }

    protected HttpRequest(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public HttpRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest param(String key, String value) {
        return addParam(key, value);
    }

    public HttpRequest params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public HttpRequest addFile(String name, File file) {
        files.put(name, file);
        return this;
    }

    /**
     * Adds every entry as a file part; any entry turns a POST into multipart.
     */
    public HttpRequest addParams(Map<String, File> files) {
        this.files.putAll(files);
        return this;
    }

    /**
     * The HttpCallback receives the body as a plain String; no parsing into other types happens
     * here.
     */
    public void execute(HttpCallback callback) {
        toObservable().subscribe(new BaseObserver<String>(callback));
    }

    public <E> void execute(LifecycleProvider<E> lifecycle, E event, HttpCallback callback) {
        toObservable().compose(lifecycle.<String>bindUntilEvent(event)).subscribe(new BaseObserver<String>(callback));
    }

    public <E> void executeWithLifecycle(LifecycleProvider<E> lifecycle, E event, HttpCallback callback) {
        execute(lifecycle, event, callback);
    }

    /**
     * bindToLifecycle disposes at the event that closes the phase in which it was subscribed, for
     * example onPause for a call made in onResume.
     */
    public <E> void executeWithLifecycle(LifecycleProvider<E> lifecycle, HttpCallback callback) {
        toObservable().compose(lifecycle.<String>bindToLifecycle()).subscribe(new BaseObserver<String>(callback));
    }

    private Observable<String> toObservable() {
        return Observable.fromCallable(this::call).compose(RxSchedulers.<String>applySchedulers());
    }

    private String call() throws IOException, ApiException {
        HttpUrl httpUrl = resolve(url);
        Request.Builder builder = new Request.Builder();
        // A GET ignores files and puts every parameter in the query, where OkHttp percent-encodes
        // it; a null value gives a bare key.
        if (!post) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(urlBuilder.build());
        } else if (files.isEmpty()) {
            // FormBody does not accept null values, so null is sent as an empty string here and in
            // the multipart branch.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            builder.url(httpUrl).post(form.build());
        } else {
            // Each file part carries the file's own name and the application/octet-stream type;
            // its bytes are read only when the request body is written.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            builder.url(httpUrl).post(multipart.build());
        }
        // A non-2xx status, for example 500, becomes an ApiException with that code. The response
        // is closed after its body has been read into the String.
        try (Response response = HttpClient.getInstance().getOkHttpClient().newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), response.message());
            }
            return response.body().string();
        }
    }

    /**
     * Resolves a relative URL against HttpClient's base URL; an absolute one is kept.
     */
    static HttpUrl resolve(String url) throws IOException {
        HttpUrl httpUrl = HttpUrl.get(HttpClient.getBaseUrl()).resolve(url);
        if (httpUrl == null) {
            throw new IOException("Bad URL: " + url);
        }
        return httpUrl;
    }
}
