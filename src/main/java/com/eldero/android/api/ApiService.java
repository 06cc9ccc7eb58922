package com.eldero.android.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit interface through which the request plugin passes a page's call on: the url is the full
 * address, the body goes in the query of a GET and in the form of a POST.
 */
public interface ApiService {

    @GET
    Observable<String> get(@QueryMap Map<String, String> body, @Url String url, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST
    Observable<String> post(@FieldMap Map<String, String> body, @Url String url, @QueryMap Map<String, String> query);
}
