/*
 * Handles callbacks from the XGPushBaseReceiver push client. An unregister result is broadcast on
 * RxBus under key "push". Shown and text messages record their context only while the
 * "issetting_pushopen" preference (default true) is on. A tapped notification opens
 * WebviewActivity on the URL in its custom JSON, then posts a read receipt for its id. The
 * remaining callbacks do nothing.
 */
package com.eldero.android.product.appproject.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.utils.AppContextHolder;
import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.rx.RxBus;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Context from the latest callback that set it. A click always overwrites it; shown and text
     * messages overwrite it only when the push preference is on.
     */
    Context lastContext;
    /**
     * Re-read from preferences on every shown or text message, so a settings change applies from
     * the next message.
     */
    private Boolean pushEnabled;

    @Override
    public void onUnregisterResult(final Context context, final int code) {
        if (context == null) {
            return;
        }
        LogUtils.log("===onUnregisterResult===" + code);
        // Code 0 posts true and any other code posts false. postWithKey uses code 0, so
        // toObservableByKey("push") subscribers receive it.
        if (code == 0) {
            RxBus.getInstance().postWithKey("push", true);
        } else {
            RxBus.getInstance().postWithKey("push", false);
        }

    }
    @Override
    public void onSetTagResult(Context context, int i, String s) {
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        pushEnabled = PreferenceHelper.getInstance().getBoolean("issetting_pushopen", true);
        if (pushEnabled){

            lastContext = context;
        }
    }

    /**
     * Sends a receipt with the device id, falling back to ANDROID_ID when
     * DeviceUtils.getDeviceId() is blank, plus the current user's login name and the message id.
     * With no current user nothing is sent, and the reply is ignored either way.
     */
    @SuppressLint("HardwareIds")
    public void sendReceipt(String infoId) {
        final String uniqueID;
        if (StringUtils.isBlank(DeviceUtils.getDeviceId())) {
            uniqueID = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            uniqueID = DeviceUtils.getDeviceId();
        }

        UserManager userLoginUtil = new UserManager();
        UserInfo userInfo = userLoginUtil.getCurrentUser();
        if (userInfo == null) {
            return;
        }

        HttpClient.post("http://203.0.113.10:8011/jmportal/interfaces/info/receipt.do")
                .param("client_type", "1")
                .param("uname", userInfo.getLoginName())
                .param("state", "1")
                .param("uuid", uniqueID)
                .param("infoid", infoId)
                .execute(new HttpCallback() {
                    public void onResult(String json) {
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onResult((String)data);
                    }

                });
    }
    @Override
    public void onNotifactionClickedResult(final Context context, XGPushClickedResult xgPushClickedResult) {
        lastContext = context;
        // Only action type 0 is handled. The custom content must parse as a JSON object; "id" and
        // "url" each default to an empty string.
        if (xgPushClickedResult.getActionType() == 0) {
            String json = xgPushClickedResult.getCustomContent();
            LogUtils.log("=="+json);
            try {
                JSONObject jo = new JSONObject(json);
                String infoid = jo.optString("id", "");
                String url = jo.optString("url", "");

                Intent intent = new Intent();
                intent.putExtra("URL", url);
                intent.putExtra("TITLE", "");
                intent.putExtra("ISGOBACK", "0");
                intent.putExtra("TOP_TYOE", "0");
                intent.setClass(context, WebviewActivity.class);
                // NEW_TASK is needed to start an activity from a receiver's non-activity context.
                // CLEAR_TOP removes activities above an existing WebviewActivity in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                // Runs after the activity starts, even when the URL or id is empty. A JSON parse
                // error skips both steps.
                sendReceipt(infoid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        pushEnabled = PreferenceHelper.getInstance().getBoolean("issetting_pushopen", true);
        if (pushEnabled){
            lastContext = context;
        }
    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
    }
}
