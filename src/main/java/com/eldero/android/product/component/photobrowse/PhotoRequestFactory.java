/*
 * Builds the request for one item's photo set, identified by resource id and title id, using the
 * same device, timestamp and token parameters as the push-list request.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

public class PhotoRequestFactory {
    public HttpRequest buildPicRequest(String resourceID, String titleID) {
        Date date = new Date();
        // The timestamp in milliseconds is used both as the unique code and inside the token.
        String uniqueCode = date.getTime() + "";
        String uuid = AppConfig.getDeviceId();
        return HttpClient.post("interfaces/pic.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", uniqueCode)
                .addParam("tokenuuid", EncryptUtils.encrypt(uniqueCode + "YOUR_TOKEN_SALT" + uuid))
                .addParam("resourceid", resourceID)
                .addParam("titleid", titleID);
    }
}
