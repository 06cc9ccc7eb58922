/*
 * Turns the content response JSON into an ArticleBean: a response with a non-null modecode yields
 * only the message, otherwise every article field is copied as text.
 */
package com.eldero.android.product.component.article;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONObject;

public class ArticleJsonParser {

    /**
     * Never returns null. On a parse error the stack trace is printed and an unfilled bean is
     * returned. A non-null "modecode" means only the message is set.
     * Missing fields become "".
     */
    public ArticleBean parse(String json) {
        ArticleBean articleBean = new ArticleBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // isNull is true for a missing key or a JSON null, so only a present, non-null
            // modecode of any value, 0 included, selects the message-only form.
            if (!jsonObject.isNull("modecode")) {
                articleBean.setMessage(jsonObject.optString("message", ""));
            } else {
                // optString turns a numeric value into its text, so a time of 1500 becomes "1500",
                // which buildHtml later parses with Long.parseLong.
                articleBean.setTitleId(jsonObject.optString("titleid", ""));
                articleBean.setTitleText(jsonObject.optString("titletext", ""));
                articleBean.setSubtitle(jsonObject.optString("subtitle", ""));
                articleBean.setTime(jsonObject.optString("time", ""));
                articleBean.setSource(jsonObject.optString("source", ""));
                articleBean.setTitleContent(jsonObject.optString("titlecontent", ""));
                articleBean.setTitleSubText(jsonObject.optString("titlesubtext", ""));
                articleBean.setUrl(jsonObject.optString("url", ""));
                articleBean.setDownUrl(jsonObject.optString("downurl", ""));
                articleBean.setCommentNum(jsonObject.optString("commentnum", ""));
                articleBean.setReadNum(jsonObject.optString("readnum", ""));
                articleBean.setPoiType(jsonObject.optString("poitype", ""));
                articleBean.setPoiLocation(jsonObject.optString("poilocation", ""));
                articleBean.setAddress(jsonObject.optString("address", ""));
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return articleBean;
    }
}
