/*
 * Static helpers over the "user_info" preference store. They save and clear a serialized user
 * record with its type, read a username that falls back to the device IP address, and split a
 * comma-separated string into a JSONArray.
 */
package com.eldero.android.common;

import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;

import org.json.JSONArray;

public class UserInfoUtils {

    /**
     * Each piece is added as a string. String.split drops trailing empty pieces, so "a,b," gives
     * ["a","b"], and a null argument throws NullPointerException.
     */
    public static JSONArray splitToJsonArray(String str) {
        String[] array = str.split(",");
        JSONArray jsonArray = new JSONArray();
        for (String sub : array) {
            jsonArray.put(sub);
        }
        return jsonArray;
    }

    public static void clearUserInfo() {
        PreferenceHelper.getInstance("user_info").remove("userinfo");
        PreferenceHelper.getInstance("user_info").remove("type");
    }

    public static void saveUserInfo(String data, int type) {
        PreferenceHelper.getInstance("user_info").put("userinfo", data);
        PreferenceHelper.getInstance("user_info").put("type", type);
    }

    public static String getUserName() {
        // Reads the "username" key, which saveUserInfo and clearUserInfo do not touch. When it is
        // empty, the IP address is returned instead.
        String str = PreferenceHelper.getInstance("user_info").getString("username", "");
        if(StringUtils.isEmpty((CharSequence)str)){
            str = NetworkUtils.getIPAddress(true);
        }
        return str;
    }
}
