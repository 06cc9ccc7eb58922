/*
 * Builds the two feedback requests and parses the list reply. Both requests post to the same
 * endpoint with the same site, version, client type, device id, timestamp and token fields. The
 * list request adds sendtime, type and page, while the submission adds content and contact. The
 * login name is read once at construction and sent with every request.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉建议数据接口封装
 */
class FeedbackApi {

    /**
     * Stays empty when no user is logged in; a later login does not update an existing instance.
     */
    private String loginName = "";

    /**
     * 读取当前登录用户的用户名
     */
    FeedbackApi() {
        UserManager manager = new UserManager();
        UserInfo user = manager.getCurrentUser();
        if (user != null) {
            loginName = user.getLoginName();
        }
    }

    /**
     * 根据列数据时间及列表类型，构造获取列表参数
     */
    HttpRequest buildTypedUpload(String sendTime, int requestCode) {
        HttpRequest request;
        // A single Date read feeds both uniquecode and tokenuuid, so the token is derived from the
        // same millisecond value the request sends.
        Date now = new Date();
        String utid = AppConfig.getDeviceId();
        // Only sendtime and type change between calls; page always carries
        // AppConfig.PAGE_LOAD_LIMIT.
        request = HttpClient
                .post("interfaces/feedback/uploadfeed.do")
                .param("siteid", AppConfig.SITE_ID)
                .param("version","1.0.0")
                .param("clienttype","3")
                .param("uuid",utid)
                .param("uniquecode",now.getTime() + "")
                .param("tokenuuid",EncryptUtils.encrypt(now.getTime() + "YOUR_TOKEN_SALT" + utid))
                .param("sendtime", sendTime)
                .param("type",requestCode + "")
                .param("page", AppConfig.PAGE_LOAD_LIMIT + "")
                .param("loginname", loginName);
        return request;
    }

    /**
     * 根据意见内容及联系方式，构造提交参数
     */
    HttpRequest buildContentUpload(String content, String contact) {
        HttpRequest request;
        Date now = new Date();
        String utid = AppConfig.getDeviceId();
        // Uses the same shared fields as the list request; contact may be empty, because
        // OpinionActivity submits without one when the field is blank.
        request = HttpClient
                .post("interfaces/feedback/uploadfeed.do")
                .param("siteid", AppConfig.SITE_ID)
                .param("version","1.0.0")
                .param("clienttype","3")
                .param("uuid",utid)
                .param("uniquecode",now.getTime() + "")
                .param("tokenuuid",EncryptUtils.encrypt(now.getTime() + "YOUR_TOKEN_SALT" + utid))
                .param("content",content)
                .param("contact",contact)
                .param("loginname", loginName);
        return request;
    }

    /**
     * 解析投诉建议列表
     */
    ArrayList<OpinionItem> parseOpinions(String jsonContent) {
        ArrayList<OpinionItem> encodes = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            JSONArray ary = jsonObject.optJSONArray("infolist");
            // A missing "infolist" gives null, and the null check in the loop condition turns that
            // into an empty list.
            for (int i = 0; ary != null && i < ary.length(); ++i) {
                OpinionItem encode = new OpinionItem();
                JSONObject obj = ary.optJSONObject(i);
                // getString throws when a key is absent, which ends parsing: entries added before
                // that point are kept and returned, and the failing one is dropped. Numeric values
                // are coerced to strings, so a numeric createtime still reaches OpinionAdapter as
                // text.
                encode.setIid(obj.getString("iid"));
                encode.setSiteId(obj.getString("siteid"));
                encode.setContent(obj.getString("content"));
                encode.setContact(obj.getString("contact"));
                encode.setCreateTime(obj.getString("createtime"));
                encode.setLoginName(obj.getString("loginname"));
                encodes.add(encode);
            }
        } catch (JSONException ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
        return encodes;
    }
}
