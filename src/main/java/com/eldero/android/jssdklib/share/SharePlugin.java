/*
 * Opens a social share dialog for the "onMenuShare" action. execute copies four strings from the
 * first argument's object into fields, and showShare passes them to a new OnekeyShare shown over
 * the Cordova activity. No result is sent back through the callback.
 */
package com.eldero.android.jssdklib.share;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社交分享组件
 */
public class SharePlugin extends CordovaPlugin {

    private String title = "";
    private String shareUrl = "";
    private String content = "";
    private String imageUrl = "";

    /**
     * 回调处理调用方法
     *
     * @param action          方法标识
     * @param data            回调参数
     * @param callbackContext 回调
     * @return 是否处理方法中存在的标识
     */
    @Override
    public boolean execute(String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {
        //是否启用组件
        if (!AppConfig.enableScan) {
            // This plugin is gated by AppConfig.enableScan. When the flag is off, execute shows a
            // toast and returns true.
            ToastUtils.show("\u793e\u4ea4\u5206\u4eab\u7ec4\u4ef6\u672a\u88ab\u5f00\u542f");
            return true;
        }
        //分享
        if ("onMenuShare".equals(action)) {
            // Argument 0 must be a JSON object, because optJSONObject gives null otherwise and the
            // optString calls need an object. Missing keys become empty strings.
            JSONObject obj = data.optJSONObject(0);
            this.title = obj.optString("titleStr", "");
            this.shareUrl = obj.optString("shareUrlStr", "");
            this.content = obj.optString("contentStr", "");
            this.imageUrl = obj.optString("imageStr", "");

            showShare();
            return true;
        }

        return false;
    }

    /**
     * 将分享内容设置到分享界面并显示
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle(this.title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(this.shareUrl);
        // text是分享文本
        oks.setText(this.content);
        // 网络图片地址
        oks.setImageUrl(this.imageUrl);
        // shareUrl is used both as the title link and as the shared page link.
        oks.setUrl(this.shareUrl);
        oks.setSilent(false);
        // 启动分享GUI
        oks.show(cordova.getActivity());
    }
}
