/*
 * Lets page script open the phone dialer, the SMS composer or the email composer for one value
 * passed from the page. execute checks the shared AppConfig.enableLocation flag, then maps the
 * action name to one of three private helpers, each of which builds an intent through
 * IntentFactory and starts it from the Cordova activity.
 */
package com.eldero.android.jssdklib.communication;

import android.content.Intent;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 充当网页内的通话端、短信端、邮件端
 */
public class CommunicationPlugin extends CordovaPlugin {

    /**
     * 拨打电话
     */
    private void callPhone(String phoneNumber) {
        cordova.getActivity().startActivity(IntentFactory.getDialIntent(phoneNumber));
    }

    /**
     * 编写短信
     */
    private void sendMessage(String number) {
        Intent message = IntentFactory.getSmsIntent(number);
        cordova.getActivity().startActivity(message);
    }

    private void sendEmail(String email) {
        // Only this helper catches a failed start, such as no mail app being installed, and turns
        // it into a toast; the other two helpers let the exception propagate.
        try {
            cordova.getActivity().startActivity(IntentFactory.getEmailIntent(email));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Toast.makeText(cordova.getActivity(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // When the flag is off, returning true marks the action as handled even though only a
        // toast is shown and the callback gets no result.
        if (!AppConfig.enableLocation){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }
        if ("callPhone".equals(action)) {
            // A missing first argument makes getString throw JSONException, which leaves execute
            // uncaught.
            String phone = args.getString(0);
            callPhone(phone);
        } else if ("sendMessage".equals(action)) {
            String message = args.getString(0);
            sendMessage(message);
        } else if ("sendEmail".equals(action)) {
            String email = args.getString(0);
            sendEmail(email);
        } else {
            return false;
        }
        return true;
    }
}
