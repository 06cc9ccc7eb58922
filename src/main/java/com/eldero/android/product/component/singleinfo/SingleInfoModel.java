/*
 * Builds the POST request that fetches one article, and turns the returned body and title into a
 * self-contained HTML page. buildHtml inlines a head with a doZoom script and styles, then places
 * the HTML-encoded title above a div with id zoom that holds the content as given. It also appends
 * a script that makes every image tappable. That script carries a source and title tag that passes
 * through escapeJsString, so the tag can sit inside a single-quoted JavaScript string.
 */
package com.eldero.android.product.component.singleinfo;

import android.text.TextUtils;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.article.ArticleBean;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

class SingleInfoModel {

    public HttpRequest buildContentRequest(String resourceId) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        // uniquecode and tokenuuid come from the same Date, so the encrypted token starts with
        // exactly the millisecond value sent beside it, followed by a fixed string and the device
        // id; titleid is always sent empty.
        return HttpClient.post("interfaces/infocontent.do")
                .addParam("siteid", AppConfig.SITE_ID).addParam("version", "1.0.0").addParam("clienttype", "3")
                .addParam("uuid",deviceId).addParam("uniquecode", "" + date.getTime()).addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId)).addParam("resourceid", resourceId)
                .addParam("titleid", "");
    }

    public String buildHtml(String content,ArticleBean article){
        String sourceTag = escapeJsString(buildSourceTag(article));
        String title = article.getTitle();
        // A null title skips encoding and is later concatenated as the text null.
        if (title != null) {
            title = TextUtils.htmlEncode(title);
        }
        String html = "";
        // The head defines doZoom, which the fragment calls after loading with the font size and
        // line height, and loads a font file bundled in the app assets under fonts.
        html += ""
                + "<!DOCTYPE  html>"
                //页面与不同屏幕密度的屏幕匹配
                + "<head>"
                + "<meta name='viewport' "
                + "content='width=device-width,initial-scale=1, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes'>"
                //页面配置为Unicod字符集。以确保正确显示字符
                + "<meta charset=\"utf-8\">"
                //调整font size
                + "<script type=\"text/javascript\">"
                + "function doZoom(fontSize, lineHeight){ var divNode = document.getElementById('zoom');divNode.style.fontSize=fontSize;divNode.style.lineHeight=lineHeight;}"
                + "</script>"
                //页面css样式设置
                + "<style type=\"text/css\">"
                + "body {"
                + "padding:0px;"
                + "margin: 0px;"
                + "font-family: KannadaSangamMN;"
                + "font-color: #333333;"
                + "word-wrap: break-word;"
                + "overflow: auto;"
                + "background: #FFFFFF; text-indent: 0em;"
                + "}"
                //字体库样式设置
                + "@font-face {"
                + "       font-family: KannadaSangamMN;"        //设置名称
                + "      src:url(file:///android_asset/fonts/fzltzh.ttf);"      //字体文件
                + "  }"
                + "img {"
                + "border:1px solid #eee;"
                + "height:auto;"
                + "max-width: 100%;"
                + "width:expression(this.width > 100% ? '100%' : this.width+'px');"
                + "}"
                //链接
                + "a {"
                + "text-decoration: none;"
                + "}"
                + "* {"
                + "-webkit-tap-highlight-color: rgba(0,0,0,0);"
                + "}"
                + "</style>"
                + "</head>";
        // The title div uses fixed sizes, while the content div carries id zoom and starts at
        // MEDIUM_TEXT_SIZE until doZoom overrides its font size and line height.
        html += "<body>" +
                "<br>" +
                "<div style='padding-left:"
                + AppConfig.BODY_TEXT_SIZE
                + ";padding-right:"
                + AppConfig.BODY_TEXT_SIZE
                + ";font-size: "
                + AppConfig.TITLE_TEXT_SIZE_SMALL
                + ";color: #333333;font-weight:bold;font-weight:bold;line-height:34px;'>"
                + title + "</div>"
                + "<div id='zoom' "
                + "style='color: #333333;"
                + "position: relative;"
                + "width: inherit;"
                + "font-size: "
                + AppConfig.MEDIUM_TEXT_SIZE
                + "; padding-right:" + AppConfig.BODY_TEXT_SIZE
                + "; padding-left: " + AppConfig.BODY_TEXT_SIZE
                + "; position: relative;  width: inherit;'>"
                + "<p>" + content + "</p> </div>"
                + "</body>"
                + "</html>";

        html += "<script type=\"text/javascript\">" +
                "var picBrowseNeed = '" + sourceTag + "';" +
                "var list = '';" +
                "var images = document.getElementsByTagName(\"img\");" +
                "for (var k = 0; k < images.length; k++)" +
                "{" +
                "list = list + images[k].src+';';" +
                "}" +
                "c();" +
                "function c()" +
                "{" +
                "for (var j = 0; j < images.length; j++)" +
                "{" +
                "images[j].onclick = function test() " +
                "{" +
                "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;" +
                "}" +
                "}" +
                "}" +
                "</script>";
        return html;
    }

    /**
     * Each backslash, quote, angle bracket, ampersand, control character below 0x20, and line or
     * paragraph separator becomes a backslash, the letter u and four lowercase hex digits; a
     * single quote (0x27) becomes that prefix plus 0027, so the value can neither close the quoted
     * string nor the script tag.
     */
    private String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '\\' || ch == '\'' || ch == '"' || ch == '<' || ch == '>' || ch == '&'
                    || ch < 0x20 || ch == '\u2028' || ch == '\u2029') {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    private String buildSourceTag(ArticleBean article) {
        StringBuffer sb = new StringBuffer();
        String title = article.getTitle();
        // The result is source;title, and a null source or title is appended as the text null.
        return sb.append(article.getSource()).append(";").append(title).toString();
    }
}
