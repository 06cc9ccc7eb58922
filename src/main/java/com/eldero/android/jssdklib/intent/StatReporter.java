/*
 * Sends one statistics record per call to AppConfig.statisticsUrl through the StatisticsApi
 * service from HttpClient. The three wrappers set the operation type and fill the fields they
 * don't use with empty strings or zeros, then call report. Report adds a time-based token and
 * sends the request asynchronously. The result and any error are dropped, so a caller cannot tell
 * whether a record arrived.
 */
package com.eldero.android.jssdklib.intent;

import com.eldero.android.api.StatisticsApi;
import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.schedulers.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;

public class StatReporter {

    public void report(String appKey, String appSecret, int optype, String deviceCode,
                       String location, String phoneModel, String ipAddress, String source,
                       int openNum, long openStartTime, long openEndTime, int errorOptype,
                       long errorTime, String errorMessage) {
        // One millisecond value goes into the token and is also sent as a string, so both describe
        // the same instant. The token input is that time, a fixed string and AppConfig.deviceImei,
        // joined in that order.
        long time = System.currentTimeMillis();
        String code = time + "YOUR_TOKEN_SALT" + AppConfig.deviceImei;
        String tokenUUID = EncryptUtils.encrypt(code);
        HttpClient.getInstance().create(StatisticsApi.class)
                .fetchStatistics(AppConfig.statisticsUrl, appKey, appSecret, optype, deviceCode, location,
                        "2", phoneModel, ipAddress, "3", source, openNum, openStartTime,
                        openEndTime, errorOptype, errorTime, errorMessage, AppConfig.deviceImei,
                        String.valueOf(time), tokenUUID)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> {
                }, throwable -> {
                    // statistics reporting is best effort; failures are ignored
                });
    }

    public void reportOpen(String appKey, String appSecret, String deviceCode, String source,
                           int openNum, long openStartTime, long openEndTime) {
        // Operation type 2: only the open count and the open start and end times carry data; the
        // error fields are zero or empty.
        report(appKey, appSecret, 2, deviceCode, "", "", "", source, openNum,
                openStartTime, openEndTime, 0, 0, "");
    }

    public void reportError(String appKey, String appSecret, String deviceCode, String source,
                            int errorOptype, long errorTime, String errorMessage) {
        // Operation type 3: the open count and open times are zero.
        report(appKey, appSecret, 3, deviceCode, "", "", "", source, 0,
                0, 0, errorOptype, errorTime, errorMessage);
    }

    public void reportAccess(String appKey, String appSecret, String deviceCode, String location,
                             String phoneModel, String ipAddress, String source, long startTime) {
        // Operation type 1: carries location and device details, with the start time sent in the
        // open-start slot and no end time.
        report(appKey, appSecret, 1, deviceCode, location, phoneModel, ipAddress, source,
                0, startTime, 0, 0, 0, "");
    }
}
