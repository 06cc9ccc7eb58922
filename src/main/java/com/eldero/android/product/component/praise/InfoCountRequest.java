/*
 * Builds the request for interfaces/infocount.do, whose response is read for a title's comment
 * count. Besides titleid, resourceid and type, it sends site, version, client type and device id,
 * plus the current time in milliseconds as uniquecode and, combined with the device id, passed
 * through EncryptUtils.encrypt as tokenuuid.
 */
package com.eldero.android.product.component.praise;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

public class InfoCountRequest {

    public HttpRequest buildInfoCountRequest(String titleid, String resourceid, String type) {
        // One Date is read once, so uniquecode and the time inside tokenuuid carry the same
        // millisecond value.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();

        return HttpClient.request("interfaces/infocount.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("titleid", titleid)
                .addParam("resourceid", resourceid)
                .addParam("type", type);
    }
}
