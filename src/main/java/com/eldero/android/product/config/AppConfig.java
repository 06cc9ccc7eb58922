/*
 * Holds app-wide settings as mutable public static fields: text sizes as CSS-style pixel strings,
 * colors, page and grid limits, login and portal endpoints, and the chosen region and city. Any
 * code that assigns a field changes it for every later reader in the process, and nothing here
 * stores values across restarts. The OAuth fields are joined once at class load into the logout
 * and authorize URLs. getDeviceId is the only method, choosing between an id from DeviceUtils and
 * the system ANDROID_ID.
 */
package com.eldero.android.product.config;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.Utils;

public class AppConfig {

    public static String TITLE_TEXT_SIZE = "27px";
    public static String HEADER_TEXT_SIZE = "24px";
    public static String LARGE_TEXT_SIZE = "32px";
    public static String DEFAULT_ZERO_VALUE = "0";
    /**
     * Held as a string: the region code (qhdm) of the chosen area, which the pickers set and the matter,
     * search and mine calls send.
     */
    public static String REGION_CODE = "450000";
    /**
     * Kept as a string like the other ids here, so callers can send it without conversion.
     */
    public static String SITE_ID = "1";
    /** City code of the chosen city, set by the splash. */
    public static String CITY_CODE = "";
    /**
     * Starts false on every process start because it is only a static field; whatever marks a
     * login must set it again after a restart.
     */
    public static boolean IS_LOGGED_IN = false;
    public static String PERSON_TYPE_NATURAL = "自然人";
    public static String PERSON_TYPE_LEGAL = "法人";
    public static String OAUTH_BASE_URL = "http://auth.example:8002/am/";
    public static String OAUTH_CLIENT_ID = "YOUR_CLIENT_ID";
    public static String OAUTH_CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static String LOGIN_URL = "http://203.0.113.10:8011/jmportal/member/login/tologin.do";
    /**
     * LOGOUT_URL and OAUTH_AUTHORIZE_URL are computed once when the class initializes; assigning
     * OAUTH_BASE_URL, the client fields or LOGIN_URL later does not update them, and they must
     * stay below the fields they read.
     */
    public static String LOGOUT_URL = OAUTH_BASE_URL + "identity/logout";
    /**
     * Parameters are joined by plain concatenation, so redirect_uri carries LOGIN_URL exactly as
     * written.
     */
    public static String OAUTH_AUTHORIZE_URL = OAUTH_BASE_URL + "oauth2/authorize?"
            + "service=initService"
            + "&client_id=" + OAUTH_CLIENT_ID
            + "&client_secret=" + OAUTH_CLIENT_SECRET
            + "&scope=all"
            + "&redirect_uri=" + LOGIN_URL
            + "&response_type=code";

    public static String PORTAL_URL = "http://auth.example:8002/portal";
    public static String GUIDE_URL = "http://203.0.113.10:8011/jmportal/gxzwbsyy/view/bszn.html";
    public static String ONLINE_DECLARATION_URL = "http://203.0.113.10:8011/jmportal/gxzwbsyy/view/zxsb.html";
    public static String APPOINTMENT_URL = "http://203.0.113.10:8011/jmportal/gxzwbsyy/view/sjyy.html";
    public static String EVALUATION_URL = "http://203.0.113.10:8011/jmportal//gxzwbsyy/view/ckpj.html";
    public static String CONSULT_URL = "http://203.0.113.10:8011/jmportal/gxwdzxcx/index.html";
    public static String COMPLAINT_SEARCH_URL ="http://203.0.113.10:8011/jmportal/gxwdtscx/index.html";
    public static String COMPLAINT_DETAIL_URL = "http://203.0.113.10:8011/jmportal/gxwdzx/view/tousudetail.html";
    public static String SUGGESTION_DETAIL_URL = "http://203.0.113.10:8011/jmportal/gxwdts/view/tousudetail.html";
    public static String MULTI_CERT_URL = "http://203.0.113.10:8011/jmportal/dzhy/index.html";

    public static String AREA_LIST_URL = "http://203.0.113.10:8011/jmportal/interfaces/getArea.do";

    public static int IMAGE_QUALITY = 80;
    public static int GRID_COLUMN_COUNT = 8;
    public static int MIN_COLUMN_COUNT = 1;
    public static String DEFAULT_CITY_NAME = "北京";
    /**
     * CITY_CODE starts empty; this default is a separate field, and nothing here copies it into
     * CITY_CODE.
     */
    public static String DEFAULT_CITY_CODE = "101010100";
    public static boolean ENABLE_CACHE = true;
    public static int SCAN_REQUEST_CODE = 1;
    public static int MESSAGE_TYPE_IMAGE = 2;
    public static int MESSAGE_TYPE_VIDEO = 3;

    /**
     * Held as a fully qualified name string, so moving or renaming that activity is not caught at
     * compile time.
     */
    public static String HOME_ACTIVITY_CLASS = "com.eldero.android.product.appproject.MainActivity";

    public static int PAGE_LOAD_LIMIT = 10;
    public static int TAB_COUNT = 6;
    public static int COLUMN_INFO_LIMIT = 4;
    public static int BANNER_DELAY_MS = 4000;
    public static boolean BANNER_AUTO_PLAY = true;
    public static boolean ENABLE_COMMENT = false;
    public static boolean ENABLE_SHARE = true;

    public static String PRIMARY_COLOR = "#00558E";
    public static String ACCENT_COLOR = "#00558E";
    /**
     * Five entries, so any index into it must stay within 0 to 4.
     */
    public static String[] THEME_COLORS = {"#EB413D", "#FF8D31", "#379BCD", "#E66466", "#0AAFAA"};
    public static String BODY_TEXT_SIZE = "16px";
    public static String TITLE_TEXT_SIZE_SMALL = "24px";
    public static String CAPTION_TEXT_SIZE = "12px";
    public static String SUBTITLE_TEXT_SIZE = "14px";
    public static String MEDIUM_TEXT_SIZE = "17px";
    public static String LARGE_PLUS_TEXT_SIZE = "20px";

    /** Returns the stored device id, falling back to ANDROID_ID when none is stored. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String uniqueDeviceId;
        // An empty result from DeviceUtils sends control to the system setting;
        // DeviceUtils.getDeviceId() is called again on the other branch, so the value returned is
        // that second call's.
        if (StringUtils.isEmpty(DeviceUtils.getDeviceId())){
            // The annotation above silences lint's hardware-id warning for this read; the system
            // can return null here, and no further fallback follows.
            uniqueDeviceId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            uniqueDeviceId = DeviceUtils.getDeviceId();
        }
        return uniqueDeviceId;
    }
}
