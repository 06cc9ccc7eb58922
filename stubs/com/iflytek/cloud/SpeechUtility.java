// Stand-in for iFlytek speech's SpeechUtility: the SDK set-up with the app id.
package com.iflytek.cloud;

import android.content.Context;

/** The stand-in recogniser is local and needs no account, so set-up only hands back the utility. */
public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
