// Stand-in for Tencent XG push's XGPushManager: there is no push server here, so registering and unregistering succeed
// at once and report back, as the SDK does, through the FEEDBACK broadcast that XGPushBaseReceiver turns into callbacks.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public class XGPushManager {

    public static void registerPush(Context context) {
        sendResult(context, "register");
    }

    public static void unregisterPush(Context context) {
        sendResult(context, "unregister");
    }

    private static void sendResult(Context context, String type) {
        context.sendBroadcast(new Intent("com.tencent.android.tpush.action.FEEDBACK")
                .setPackage(context.getPackageName())
                .putExtra("type", type)
                .putExtra("code", 0));
    }
}
