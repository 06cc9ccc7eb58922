/*
 * Gives JavaScript access to a named preference store and to string encryption. execute dispatches
 * five actions. setItem, getItem and removeItem use the PreferenceHelper store named by spName.
 * encrypt and decrypt map each value of a JSON object through EncryptUtils with the fixed password
 * and IV, and return a new object with the same keys. Each handled action answers through the
 * callback once the plugin is enabled.
 */
package com.eldero.android.jssdklib.storage;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.ToastUtils;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  数据存储组件
 */
public class StoragePlugin extends CordovaPlugin {

    /**
     * All three item methods open the same store by this name, so the three actions share one set
     * of keys.
     */
    private final String spName = "jssdk_sp";
    //加密解密方法使用的密码和偏移量
    private final String cipherPassword = "YOUR_CIPHER_KEY_";
    /**
     * Both encryptValues and decryptValues pass this same password and IV pair to EncryptUtils.
     */
    private final String cipherIv = "YOUR_CIPHER_IV__";



    /**
     * 回调处理调用方法
     *
     * @param action 方法标识
     * @param data 回调参数
     * @param callbackContext 回调
     * @return 是否处理JSSDK中存在的标识
     */
    @Override
    public boolean execute(String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {

        // The action is logged before the enable check, so calls are logged even when the plugin
        // is disabled.
        LogUtils.log("storage",action);
        //是否启用组件
        if (!AppConfig.enablePush) {
            // This plugin is gated by AppConfig.enablePush. When the flag is off, execute returns
            // true, and no callback is answered.
            ToastUtils.show("\u8bbe\u5907\u80fd\u529b\u7ec4\u4ef6\u672a\u88ab\u5f00\u542f");
            return true;
        }

        //保存key-value
        if ("setItem".equals(action)) {
            // getString throws JSONException when an argument is missing, and the exception
            // propagates out of execute.
            String key = data.getString(0);
            String value = data.getString(1);
            setItem(key,value,callbackContext);
            return true;
        }

        //获取key对应的value值
        if ("getItem".equals(action)) {
            String key = data.getString(0);
            getItem(key,callbackContext);
            return true;
        }

        //删除key对应的value值
        if ("removeItem".equals(action)) {
            String key = data.getString(0);
            removeItem(key,callbackContext);
            return true;
        }

        //加密key-value值
        if ("encrypt".equals(action)) {
            // When argument 0 is not an object, json is null. The keys() call inside encryptValues
            // then throws, and the catch block reports it through error.
            JSONObject json = data.optJSONObject(0);
            encryptValues(json, callbackContext);
            return true;
        }

        //解密key-value值
        if ("decrypt".equals(action)) {
            JSONObject json = data.optJSONObject(0);
            decryptValues(json, callbackContext);
            return true;
        }
        return false;
    }

    /**
     * 设置存储的key-value
     */
    private void setItem(String key,String value,final CallbackContext callbackContext) {
        PreferenceHelper preferences = PreferenceHelper.getInstance(spName);
        // Writing an existing key replaces its value, and the fixed success message is sent
        // afterwards.
        preferences.put(key, value);
        callbackContext.success("\u4fdd\u5b58\u6210\u529f");
    }

    /**
     * 获取对应key的value
     */
    private void getItem(String key,final CallbackContext callbackContext) {
        PreferenceHelper preferences = PreferenceHelper.getInstance(spName);
        // A missing key returns "", which the caller cannot tell apart from a stored empty string.
        String value = preferences.getString(key, "");
        callbackContext.success(value);
    }

    /**
     * 删除对应key的value
     */
    private void removeItem(String key,final CallbackContext callbackContext) {
        PreferenceHelper preferences = PreferenceHelper.getInstance(spName);
        preferences.remove(key);
        callbackContext.success("\u5220\u9664\u6210\u529f");
    }

    /**
     * 加密key-value
     */
    private void encryptValues(JSONObject json, final CallbackContext callbackContext) {
        try {
            JSONObject data = new JSONObject();
            Iterator<?> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = json.getString(key);
                value = EncryptUtils.encrypt(value, cipherPassword, cipherIv);
                data.put(key, value);
            }
            // The result is sent only after every key succeeds. If one value fails, nothing
            // partial is returned.
            callbackContext.success(data);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // String.valueOf turns a null exception message into the text "null", so error always
            // receives a string.
            callbackContext.error(String.valueOf(e.getMessage()));
        }
    }

    /**
     * 解密key-value
     */
    private void decryptValues(JSONObject json, final CallbackContext callbackContext) {
        try {
            JSONObject data = new JSONObject();
            Iterator<?> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = json.getString(key);
                value = EncryptUtils.decrypt(value, cipherPassword, cipherIv);
                data.put(key, value);
            }
            callbackContext.success(data);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            callbackContext.error(String.valueOf(e.getMessage()));
        }
    }
}
