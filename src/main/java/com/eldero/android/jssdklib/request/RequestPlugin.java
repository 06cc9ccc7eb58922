/*
 * Forwards a JavaScript "request" action to an HTTP call and returns the response to the page.
 * execute copies the positional arguments into instance fields, and request reads those fields to
 * build the call. request turns the query and body JSON strings into string maps, chooses GET or
 * POST from the method field, and sends the call through the ApiService that HttpClient creates.
 * The response comes back through the Cordova callback, parsed as JSON when possible. Because
 * request reads fields that execute writes, overlapping calls on one plugin instance overwrite
 * each other's arguments.
 */
package com.eldero.android.jssdklib.request;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.api.ApiService;
import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.http.schedulers.RxSchedulers;
import com.eldero.android.complat.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求组件
 */
public class RequestPlugin extends CordovaPlugin {

    /**
     * Holds argument 0 as a String, not a Cordova callback. It is passed as the second argument to
     * ApiService get and post. The execute parameter with the same name is the real callback.
     */
    private String callbackContext;
    private String queryJson;
    private String bodyJson;
    private String method;


    /**
     * 回调处理JSSDK调用方法
     *
     * @param action          方法标识
     * @param data            回调参数
     * @param callbackContext 回调
     * @return 是否处理方法中存在的标识
     */
    @Override
    public boolean execute(String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {
        //是否启用组件
        if (!AppConfig.enableCache) {
            // When AppConfig.enableCache is false, execute shows a toast and returns true. Cordova
            // treats the action as handled, and the callback is never answered.
            ToastUtils.show("\u7f51\u7edc\u8bf7\u6c42\u7ec4\u4ef6\u672a\u88ab\u5f00\u542f");
            return true;
        }
        //请求接口
        if ("request".equals(action)) {
            // Arguments are read by position, and getString throws JSONException when one is
            // missing, which propagates out of execute. Index 3 is not read.
            this.callbackContext = data.getString(0).trim();
            this.queryJson = data.getString(1).trim();
            this.bodyJson = data.getString(2).trim();
            // method is not trimmed and is later compared exactly with "get". Any other value,
            // such as "GET" or "get ", goes down the POST branch.
            this.method = data.getString(4);

            // This passes the Cordova callback parameter; the String field of the same name is
            // used only as a request argument.
            request(callbackContext);
            return true;
        }
        // Returning false for any other action tells Cordova the action is unknown.
        return false;
    }

    /**
     * 将JSONObject转换成map集合
     */
    private Map<String, String> toMap(JSONObject jsonObject) {
        // Each value is stringified with String.valueOf. The number 5 becomes "5", a nested object
        // becomes its JSON text, and JSONObject.NULL becomes "null". A key whose get throws is
        // skipped.
        Map<String, String> maps = new HashMap<String, String>();
        Iterator iterator = jsonObject.keys();
        String key;
        String value;
        while (iterator.hasNext()) {
            try {
                key = (String) iterator.next();
                Object o = jsonObject.get(key);
                value = String.valueOf(o);
                maps.put(key, value);
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return maps;
    }

    /**
     * 网络请求
     */
    private void request(final CallbackContext callback) {
        // The maps start empty, so a null or blank JSON string sends no parameters.
        Map<String, String> query = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        try {
            if (queryJson != null && !"".equals(queryJson)) {
                JSONObject json = new JSONObject(queryJson);
                query = toMap(json);
            }
            if (bodyJson != null && !"".equals(bodyJson)) {
                JSONObject json = new JSONObject(bodyJson);
                body = toMap(json);
            }
        } catch (Exception e) {
            // Malformed JSON is reported through error, and the method returns before any network
            // call is made.
            ThrowableExtension.printStackTrace(e);
            callback.error(e.toString());
            return;
        }
        Observable<String> observable;
        if ("get".equals(method)) {
            // A GET carries the body in its query; Retrofit takes no query parameter before the @Url.
            query.putAll(body);
            // putAll lets body values overwrite query values with the same key. With query {a:1}
            // and body {a:2}, the GET sends a=2.
            observable = HttpClient.getInstance().createService(ApiService.class).get(new HashMap<>(), callbackContext, query);
        } else {
            // POST sends the body map first and the query map third, with the String field between
            // them.
            observable = HttpClient.getInstance().createService(ApiService.class).post(body, callbackContext, query);
        }
        observable.compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<>(new HttpCallback<String>() {
            @Override
            public void onSuccess(String res) {
                try {
                    // A null response is still reported through success, with a fixed message.
                    if (res == null) {
                        callback.success("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                    } else if (res.trim().startsWith("[")) {
                        JSONArray arrayData = new JSONArray(res);
                        callback.success(arrayData);
                    } else if (res.trim().startsWith("{")) {
                        JSONObject obj = new JSONObject(res);
                        callback.success(obj);
                    } else {
                        callback.success(res);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    // If parsing fails, for example on "{bad", the raw response text is returned
                    // through success instead.
                    callback.success(res);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures also go through success with only the message, and the code is dropped.
                // The page receives the failure in the same callback as data.
                callback.success(msg);
            }
        }));
    }
}
