/*
 * Keeps one shared OkHttp client plus a Retrofit built on it for the current base URL, and hands
 * out request builders through static factories. setBaseUrl drops the instance so the next
 * getInstance builds both again. HttpRequest resolves URLs against getBaseUrl on every call, so it
 * sees a new base at once.
 */
package com.eldero.android.complat.http;

import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.http.request.HttpPostRequest;
import com.eldero.android.complat.http.request.HttpRequest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Entry point of the network layer. Relative URLs ("interfaces/x.do") are resolved against the
 * base URL, which the application sets with setBaseUrl. Every result is the response body as a
 * String.
 */
public class HttpClient {

    /**
     * Default base, used until setBaseUrl replaces it.
     */
    private static String baseUrl = "http://203.0.113.10:8011/jmportal/";

    private static HttpClient instance;

    private final OkHttpClient okHttpClient;

    private final Retrofit retrofit;

    private HttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The base URL is read once here, so a service created from an earlier instance keeps the
        // old base after setBaseUrl.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Only String results get a converter; returning null leaves every other
                        // type to Retrofit's built-in converters.
                        return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
                    }
                })
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Sets the base of relative URLs; it must end with "/".
     */
    public static synchronized void setBaseUrl(String url) {
        // With a base ending in "app/", the path "x.do" resolves to ".../app/x.do". Without the
        // trailing slash, the last segment is replaced and it becomes ".../x.do".
        baseUrl = url;
        instance = null;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Synchronized together with setBaseUrl so that a reset and a lazy build cannot interleave.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T create(Class<T> service) {
        return createService(service);
    }

    public static HttpRequest request(String url) {
        return new HttpRequest(url);
    }

    public static HttpRequest newRequest(String url) {
        return request(url);
    }

    public static HttpRequest buildRequest(String url) {
        return request(url);
    }

    /**
     * get, newRequest and buildRequest all return the same GET builder as request. upload returns
     * the POST builder, which turns multipart once files are added.
     */
    public static HttpRequest get(String url) {
        return request(url);
    }

    public static HttpPostRequest post(String url) {
        return new HttpPostRequest(url);
    }

    public static HttpPostRequest upload(String url) {
        return post(url);
    }

    public static DownloadRequest download(String url) {
        return new DownloadRequest(url);
    }
}
