// Stand-in for Tencent XG push's XGPushBaseReceiver: a BroadcastReceiver that turns the push broadcasts into the callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * com.tencent.android.tpush.action.PUSH_MESSAGE is a pass-through message: onTextMessage.
 * com.tencent.android.tpush.action.FEEDBACK carries the extra "type", one of
 * "register" / "unregister" (extra "code", int, 0 = success), "set_tag" / "delete_tag" ("code",
 * "tag"), "clicked" ("action_type", int, 0 = opened; "custom_content", the JSON attached to the
 * notification) and "shown".
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    private static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    private static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage());
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra("type");
        int code = intent.getIntExtra("code", 0);
        if ("register".equals(type)) {
            onRegisterResult(context, code, new XGPushRegisterResult());
        } else if ("unregister".equals(type)) {
            onUnregisterResult(context, code);
        } else if ("set_tag".equals(type)) {
            onSetTagResult(context, code, intent.getStringExtra("tag"));
        } else if ("delete_tag".equals(type)) {
            onDeleteTagResult(context, code, intent.getStringExtra("tag"));
        } else if ("clicked".equals(type)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(
                    intent.getIntExtra("action_type", 0), intent.getStringExtra("custom_content")));
        } else if ("shown".equals(type)) {
            onNotifactionShowedResult(context, new XGPushShowedResult());
        }
    }

    public abstract void onRegisterResult(Context context, int code, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int code);

    public abstract void onSetTagResult(Context context, int code, String tag);

    public abstract void onDeleteTagResult(Context context, int code, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
