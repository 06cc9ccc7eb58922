/*
 * Holds app-wide settings as mutable public statics: request codes, endpoint URLs derived from
 * baseUrl, sign-in and portal URLs, session strings, feature flags and a list of device models.
 * Each endpoint field is built by concatenation while the class initialises, so as long as baseUrl
 * is empty it holds only a relative path. Code that assigns baseUrl must then call refreshBaseUrls
 * for the endpoints to follow. Since nothing here is final, any caller can change any value at any
 * time.
 */
package com.eldero.android.common;

import android.os.Environment;

import java.io.File;

public class AppConfig {
    /**
     * The four request codes, 1 to 4, are distinct, which lets a result callback tell the album,
     * camera, recording and video-pick sources apart.
     */
    public static int recordVideoRequestCode = 3;
    public static int pickVideoRequestCode = 4;
    public static int albumRequestCode = 1;
    public static int cameraRequestCode = 2;
    public static String baseUrl = "";
    /**
     * Computed once from the baseUrl value above during class initialisation. Later assignments to
     * baseUrl leave this and the seven endpoints below unchanged until refreshBaseUrls runs.
     */
    public static String statisticsUrl = baseUrl + "interfaces/statisticsUserData.do";
    public static String appSecretUrl = baseUrl + "interfaces/getAppSecret.do";
    public static String ticketUrl = baseUrl + "interfaces/UserAuth/getTicket.do";
    public static String userSiteUrl = baseUrl + "interfaces/getUserInterSite.do";
    public static String userLoginUrl = baseUrl + "interfaces/UserAuth/login.do";
    public static String appValidUrl = baseUrl + "interfaces/checkAppValid.do";
    public static String jssdkUploadUrl = baseUrl + "interfaces/jssdkfileup.do";
    public static String fileUploadUrl = baseUrl + "interfaces/newfileup.do";
    public static String userName = "";
    public static String userToken = "";
    public static String userId = "";
    public static String authServerUrl = "http://auth-server.example:8002/am/";
    public static String appId = "YOUR_CLIENT_ID";
    public static String clientSecret = "YOUR_CLIENT_SECRET";
    public static String loginPageUrl = "http://203.0.113.10:8011/jmportal/member/login/tologin.do";
    public static String logoutUrl = "http://auth-server.example:8002/am/identity/logout";//统一认证退出地址
    public static String portalUrl = "http://auth-server.example:8002/portal";
    /**
     * Concatenated once from authServerUrl, appId, clientSecret and loginPageUrl at class load.
     * Reassigning any of them later does not rebuild it, and refreshBaseUrls does not touch it.
     * The redirect URI is inserted as is, with no URL-encoding.
     */
    public static String oauthAuthorizeUrl = authServerUrl + "oauth2/authorize?service=initService&client_id=" + appId + "&client_secret=" + clientSecret + "&scope=all&redirect_uri=" + loginPageUrl + "&response_type=code";
    public static String[] blockedModels = {"OPPO N5207", "MI 3", "MI 4LTE", "MI 4C", "Mi-4c"};
    /**
     * Evaluated during class initialisation, so the first access to any AppConfig field queries
     * external storage. The trailing slash lets file names be appended directly.
     */
    public static String imageSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Pictures" + File.separator + "jssdk/";
    public static boolean enableLog = false;
    public static boolean enableDebug = false;
    public static boolean enableCache = true;
    public static boolean enableNetwork = true;
    public static boolean enablePush = true;
    public static boolean enableShare = true;
    public static boolean enableLocation = true;
    public static boolean enableScan = true;
    public static boolean enableUpdate = true;
    public static String deviceImei = "863654024080715";

    /**
     * Rebuilds the endpoint URLs from the current baseUrl.
     */
    public static void refreshBaseUrls() {
        // Reassigns the same eight endpoints with the same suffixes as the field initialisers. A
        // new endpoint field therefore has to be added in both places to follow baseUrl.
        statisticsUrl = AppConfig.baseUrl + "interfaces/statisticsUserData.do";
        appSecretUrl = AppConfig.baseUrl + "interfaces/getAppSecret.do";
        userLoginUrl = AppConfig.baseUrl + "interfaces/UserAuth/login.do";
        userSiteUrl = AppConfig.baseUrl + "interfaces/getUserInterSite.do";
        ticketUrl = AppConfig.baseUrl + "interfaces/UserAuth/getTicket.do";
        appValidUrl = AppConfig.baseUrl + "interfaces/checkAppValid.do";
        jssdkUploadUrl = AppConfig.baseUrl + "interfaces/jssdkfileup.do";
        fileUploadUrl = AppConfig.baseUrl + "interfaces/newfileup.do";
    }
}
