/*
 * Builds one page of a keyword search against interfaces/searchinfolist.do. It sends site,
 * version, client type and device id, a time-based uniquecode and tokenuuid, then the keyword,
 * resourceid, a fixed type, a page size of AppConfig.PAGE_LOAD_LIMIT and the page number as a
 * string.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

public class SearchInfoListRequest {

    public HttpRequest buildSearchRequest(String keyword, String resourceId, String pageNum) {
        // One Date is read once, so uniquecode and the time inside tokenuuid carry the same
        // millisecond value.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();

        return HttpClient.request("interfaces/searchinfolist.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("keyword", keyword)
                .addParam("type", AppConfig.DEFAULT_ZERO_VALUE)
                .addParam("resourceid", resourceId)
                .addParam("num", String.valueOf(AppConfig.PAGE_LOAD_LIMIT))
                .addParam("page", pageNum);
    }
}
