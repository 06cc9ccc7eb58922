/*
 * Builds the two comment HTTP requests: a GET for a page of comments and a POST that adds one.
 * Both send the same signing fields: site id, version "1.0.0", client type "3", the device id, the
 * current time in milliseconds as uniquecode, and tokenuuid. tokenuuid is the MD5 of that time, a
 * fixed token string and the device id, concatenated in that order.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpPostRequest;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

public class CommentApi {
    /**
     * commentid is the paging cursor supplied by the caller, and "page" carries
     * AppConfig.PAGE_LOAD_LIMIT; ctype and type pass through unchanged.
     */
    public HttpRequest buildCommentListRequest(String titleid, String resourceid, String commentid, String ctype, String type) {
        Date date = new Date();
        String tokenuuid = "TOKEN_SALT_PLACEHOLDER";
        String uuid = AppConfig.getDeviceId();
        String uniquecode = "" + date.getTime();
        // uniquecode and the hashed string come from the same Date, so for a time t the hash input
        // is t, then the token string, then the device id.
        String encryid = date.getTime() + tokenuuid + uuid;
        String tokenuuidmd5 = EncryptUtils.encryptMd5(encryid);

        return HttpClient.get("interfaces/commentlist.do")
                .param("siteid", AppConfig.SITE_ID)
                .param("version", "1.0.0")
                .param("clienttype", "3")
                .param("uuid", uuid)
                .param("uniquecode", uniquecode)
                .param("tokenuuid", tokenuuidmd5)
                .param("titleid", titleid)
                .param("resourceid", resourceid)
                .param("commentid", commentid)
                .param("page", "" + AppConfig.PAGE_LOAD_LIMIT)
                .param("ctype", ctype)
                .param("type", type);
    }

    /**
     * The comment text goes out under the parameter "context", and village under "address".
     */
    public HttpPostRequest buildCommentAddRequest(String titleid, String resourceid, String content, String village, String lgname, String ctype) {
        Date date = new Date();
        String tokenuuid = "TOKEN_SALT_PLACEHOLDER";
        String clienttype = "3";
        String uuid = AppConfig.getDeviceId();
        String uniquecode = "" + date.getTime();
        String encryid = date.getTime() + tokenuuid + uuid;
        String tokenuuidmd5 = EncryptUtils.encryptMd5(encryid);

        return HttpClient.post("interfaces/commentadd.do")
                .param("siteid", AppConfig.SITE_ID)
                .param("version", "1.0.0")
                .param("clienttype", clienttype)
                .param("uuid", uuid)
                .param("uniquecode", uniquecode)
                .param("tokenuuid", tokenuuidmd5)
                .param("titleid", titleid)
                .param("resourceid", resourceid)
                .param("context", content)
                .param("address", village)
                .param("lgname", lgname)
                .param("ctype", ctype);
    }
}
