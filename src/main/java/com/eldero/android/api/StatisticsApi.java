/*
 * Declares a Retrofit service whose one call sends a statistics report as a GET request to a URL
 * chosen by the caller. Every report field is encoded as a query parameter, and the raw response
 * body is emitted as a String through an RxJava Observable.
 */
package com.eldero.android.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface StatisticsApi {

    @Headers("User-Agent: Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)")
    @GET
    Observable<String> fetchStatistics(
            @Url String url,
            @Query("key") String key,
            @Query("secret") String secret,
            @Query("statisticsType") int statisticsType,
            @Query("uuid") String uuid,
            @Query("region") String region,
            @Query("terminalType") String terminalType,
            @Query("netWork") String netWork,
            @Query("networkoperators") String networkoperators,
            @Query("channel") String channel,
            @Query("isPreview") String isPreview,
            @Query("pageNumber") int pageNumber,
            @Query("starttime") long starttime,
            @Query("endtime") long endtime,
            @Query("errorType") int errorType,
            @Query("errorTime") long errorTime,
            @Query("errorReason") String errorReason,
            @Query("udid") String udid,
            @Query("uniquecode") String uniquecode,
            @Query("tokenuuid") String tokenuuid);
}
