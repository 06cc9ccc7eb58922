/*
 * Answers connectivity questions from ConnectivityManager's active network and finds a local IP
 * address by scanning network interfaces. The Context comes from AppContextHolder, so the holder
 * must be initialised before the connectivity methods are called.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

public class NetworkUtils {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both come back as null, which
        // both callers treat as having no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /**
     * "none" without a connection, else "wifi", "mobile" or the other type's name in lower case.
     */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Wi-Fi is mapped by hand; other types use their lower-cased type name, for example
        // "MOBILE" becomes "mobile". Locale.US keeps the lower-casing free of locale rules such as
        // the Turkish dotless i.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getTypeName().toLowerCase(Locale.US);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * The first non-loopback address of this device, IPv4 or IPv6; "" when there is none.
     */
    public static String getIPAddress(boolean ipv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Only addresses of the requested family count: with ipv4 false, only
                    // addresses that are not IPv4 are taken.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == ipv4) {
                        String host = address.getHostAddress();
                        // IPv6 host strings may carry a zone suffix such as "fe80::1%wlan0";
                        // everything from '%' on is cut, which gives "fe80::1".
                        int scope = host.indexOf('%');
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (SocketException e) {
            // No interfaces: fall through.
        }
        return "";
    }
}
