/*
 * Builds the two HTTP requests that fetch the channel list for a site. buildSiteRequest chooses
 * the site (the stored picked site, else the default), publishes its id through the global
 * AppConfig.SITE_ID and targets a relative path. buildFallbackRequest sends the same parameters to
 * a fixed absolute address and reuses SITE_ID, so it depends on buildSiteRequest having run first.
 * Both requests carry a time-based unique code and a token that EncryptUtils builds from that
 * time, a fixed string and the device id.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;

import java.util.Date;

public class ChannelRequestFactory {
    /**
     * Reads the stored address entries; primaryConfig and secondaryConfig keep the last results
     * from buildSiteRequest.
     */
    private AddressRepository configStore = new AddressRepository();
    private AddressEntity primaryConfig;
    private AddressEntity secondaryConfig;

    public HttpRequest buildSiteRequest() {
        // One Date feeds both uniquecode and the token, so both use the same millisecond value.
        // For example, if getTime() is 1000, uniquecode is "1000" and the encrypted input starts
        // with "1000".
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        primaryConfig = configStore.findDefault();
        // Uses the picked site when one is stored, otherwise the default one. The result goes into
        // the static AppConfig.SITE_ID, which buildFallbackRequest reads without setting
        // it.
        secondaryConfig = configStore.getPitchSite();

        /*配置默认站点*/
        AppConfig.SITE_ID = secondaryConfig != null ? configStore.getPitchSite().getSiteId() : configStore.findDefault().getSiteId();

        return HttpClient.newRequest("interfaces/first.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId));
    }

    public HttpRequest buildFallbackRequest() {
        // A new Date is taken here, so the fallback request gets its own unique code and token
        // rather than reusing those of the site request.
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();

        // Sends the same parameters as buildSiteRequest. The site id is whatever SITE_ID
        // last held.
        return HttpClient.newRequest("http://203.0.113.10:8011/jmportal/interfaces/first.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId).addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId));
    }
}
