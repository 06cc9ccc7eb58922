/*
 * Builds the content request for one article and turns the returned article into a complete HTML
 * page for a web view. buildContentRequest stores the list item in mInfoItem, and buildHtml later
 * reads that item's info type and source name, so the request has to be built first for the page
 * to match the item. buildHtml writes a shared head with a doZoom script, then one of four body
 * layouts picked by the style, then a script that makes each image clickable. The title and source
 * go through escapeHtml, and the sub text and title key goes through escapeJs before it enters the
 * script.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.TimeUtil;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;
import java.util.Random;

public class ArticleHtmlBuilder {

    /**
     * Replaced on every buildContentRequest call; until then it is a new InfoItem, so a buildHtml
     * call made first takes its style from that empty item.
     */
    private InfoItem mInfoItem = new InfoItem();

    /**
     * Joins the sub text and the title with ';', so sub text "Sports" and title "Final" give
     * "Sports;Final". StringBuffer appends a null part as the text "null", so the key is never
     * null, which escapeJs needs because it reads the length without a null check.
     */
    private String buildKey(ArticleBean articleBean) {
        StringBuffer sb = new StringBuffer();
        String title = articleBean.getTitleText();
        return String.valueOf(sb.append(articleBean.getTitleSubText()).append(";").append(title));
    }

    public HttpRequest buildContentRequest(InfoItem infoItem) {
        mInfoItem = infoItem;
        String titleId = mInfoItem.getTitleId();
        // One Date feeds both uniquecode and the token, so the two carry the same millisecond
        // value.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        // The token is EncryptUtils.encrypt applied to the millisecond time, a fixed salt text and
        // the device id, joined in that order; resourceid is always sent empty.
        return HttpClient.request("interfaces/infocontent.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("resourceid", "")
                .addParam("titleid", titleId);
    }

    public String buildHtml(String body, ArticleBean articleBean) {
        // The style is the item's infotype: InfoItemRouter opens an article for the types it does
        // not send elsewhere (1, 2, 3...) and for video ("6").
        // A null or empty style counts as "1". Any value other than 1, 2 or 3 uses the last
        // branch.
        String style = mInfoItem.getInfoType();
        if (style == null || "".equals(style))
            style = "1";

        // The key keeps the raw texts and is escaped only where it enters the script; its
        // ';'-joined form is what PhotoBrowseLauncher.openPhotoBrowse splits into two title parts.
        String times = buildKey(articleBean);
        // escapeHtml returns null for null, and concatenating null into the markup prints the text
        // "null" in the page.
        String title = escapeHtml(articleBean.getTitleText());
        String source = escapeHtml(articleBean.getSource());
        // Each branch turns a non-empty time into TimeUtil.formatTime of its long value;
        // Long.parseLong throws NumberFormatException on non-numeric text, and nothing here
        // catches it.
        String time = articleBean.getTime();

        StringBuilder htmlStringBuilder = new StringBuilder();
        // Shared head: a viewport, the UTF-8 charset, a doZoom(fontSize, lineHeight) function that
        // restyles the element with id 'zoom', and CSS that loads a font from the app assets and
        // caps image width at the page width. Every layout below wraps the body in a div with id
        // 'zoom' so that doZoom has a target.
        String font_body = "<!DOCTYPE  html><head><meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'><meta charset=\"utf-8\"><script type=\"text/javascript\">function doZoom(fontSize, lineHeight){ var divNode = document.getElementById('zoom');divNode.style.fontSize=fontSize;divNode.style.lineHeight=lineHeight;}</script><style type=\"text/css\">body {padding:0px;margin: 0px;font-family: KannadaSangamMN;font-color: #333333;word-wrap: break-word;overflow: auto;background: #FFFFFF; text-indent: 0em;}@font-face {       font-family: KannadaSangamMN;      src:url(file:///android_asset/fonts/fzltzh.ttf);  }img {border:1px solid #eee;height:auto;max-width: 100%;width:expression(this.width > 100% ? '100%' : this.width+'px');}a {text-decoration: none;}* {-webkit-tap-highlight-color: rgba(0,0,0,0);}</style></head>";
        // result_re holds the source text shown in the header; result_content gets the body markup
        // and is appended once, after the branch.
        String result_re = "";
        String result_content = "";

        htmlStringBuilder.append(font_body);

        // Style 1 shows a title row with a 4px bar in the primary color, then a grey row with the
        // time and source, then the body.
        if ("1".equals(style)) {
            if(time!=null&&!"".equals(time)){
                time=TimeUtil.formatTime(Long.parseLong(time));
            }else{
                time="";
            }
            if (source == null || "".equals(source)) {
                result_re = "";
            } else {
                result_re = source;
            }
            // body is inserted as HTML without escaping, so the content's own tags render as
            // markup.
            result_content += "<body><br><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td width=\"4\" valign=\"middle\" bgcolor=\"" + AppConfig.PRIMARY_COLOR + "\"></td><td valign=\"middle\"><div style=\"padding-left:" + AppConfig.BODY_TEXT_SIZE + ";padding-right:" + AppConfig.BODY_TEXT_SIZE + ";font-size: " + AppConfig.TITLE_TEXT_SIZE_SMALL + ";color: #333333;font-weight:bold;line-height:34px;\">" + title + "</div></td></tr><tr><td width=\"4\"></td><td valign=\"middle\"><div style=\"padding:" + AppConfig.BODY_TEXT_SIZE + ";font-size: " + AppConfig.CAPTION_TEXT_SIZE + ";color: #808080;\">" + time + "&nbsp&nbsp" + result_re + "</div></td></tr></table><div id='zoom' style='color: #333333;position: relative;line-height:27px;width: inherit;font-size: " + AppConfig.MEDIUM_TEXT_SIZE + "; padding-right:" + AppConfig.BODY_TEXT_SIZE + "; padding-left: " + AppConfig.BODY_TEXT_SIZE + "; position: relative;  width: inherit;'><p>" + body + "</p> </div></body></html>";

        } else if ("2".equals(style)) {
            if(time!=null&&!"".equals(time)){
                time=TimeUtil.formatTime(Long.parseLong(time));
            }else{
                time="";
            }
            if (source == null || "".equals(source)) {
                // Only style 2 falls back to the list item's source name when the article has no
                // source. The name is escaped like the other texts.
                result_re = escapeHtml(mInfoItem.getSourceName());
            } else {
                result_re = source;
            }

            // Style 2 shows an accent strip, a source badge on the left and the time on the right.
            // The badge and time are absolutely positioned, so the title and body divs are moved
            // down by top:45px to clear them.
            result_content += "<body>" +
                    "<table width='100%' border='0' cellspacing='0' cellpadding='1' height='4' bgcolor='" + AppConfig.ACCENT_COLOR + "'><tr><td bgcolor='" + AppConfig.ACCENT_COLOR + "'></td></tr></table>" +
                    "<div style='background-color:" + AppConfig.ACCENT_COLOR + ";position:absolute; left:" + AppConfig.BODY_TEXT_SIZE + "; width:inherit; height:30px'><font style='padding:5px 10px; text-align:center;line-height:27px;font-size: " + AppConfig.CAPTION_TEXT_SIZE + ";' color='#fff'>" + result_re + "</font></div>" +
                    "<div style='position:absolute; right:16px;top:0px ;width:inherit;height:30px'><font align='right' style='line-height:27px;font-size: " + AppConfig.CAPTION_TEXT_SIZE + ";color: #808080;'>" + time + "</font></div>" +
                    "<div align='left' style='color: #333333;font-weight:bold;line-height:34px;font-size: " + AppConfig.TITLE_TEXT_SIZE_SMALL + "; padding-right: " + AppConfig.BODY_TEXT_SIZE + "; padding-left: " + AppConfig.BODY_TEXT_SIZE + ";top:45px; position: relative;  width: inherit;'>" + title + "</div>" +
                    "<div id='zoom' style='color: #333333;line-height:27px;font-size: " + AppConfig.MEDIUM_TEXT_SIZE + "; padding-right: " + AppConfig.BODY_TEXT_SIZE + "; padding-left: " + AppConfig.BODY_TEXT_SIZE + ";top:45px; position: relative;  width: inherit;'><p>" + body + "</p></div></body></html>";

        } else if ("3".equals(style)) {
            if(time!=null&&!"".equals(time)){
                time=TimeUtil.formatTime(Long.parseLong(time));
            }else{
                time="";
            }
            // picks one of the theme colors for the header background
            int mixId = new Random().nextInt(5);
            if (source == null || "".equals(source)) {
                result_re = "";
            } else {
                result_re = source;
            }
            // Style 3 uses nextInt(5), which picks an index from 0 to 4, so the header color can
            // differ each time the page is built. The title, time and source are white on it, and
            // the body paragraph is justified.
            result_content += "<body><div style='background-color:" + AppConfig.THEME_COLORS[mixId] + ";padding-top:35px;padding-bottom:30px;padding-left:" + AppConfig.BODY_TEXT_SIZE + ";padding-right:" + AppConfig.BODY_TEXT_SIZE + ";color:white'><div style='font-size: " + AppConfig.TITLE_TEXT_SIZE_SMALL + ";font-weight:bold;line-height:34px;'>" +
                    title + "</div><div><span style='font-size: " + AppConfig.CAPTION_TEXT_SIZE + ";color:white;'>" + time + "</span><span>&nbsp;&nbsp;&nbsp;&nbsp;</span><span style='font-size:" + AppConfig.CAPTION_TEXT_SIZE + ";color:white;'>" + result_re + "</span></div></div>" +
                    "<div id='zoom' style='line-height:27px;font-size: " + AppConfig.MEDIUM_TEXT_SIZE + "; padding-right:" + AppConfig.BODY_TEXT_SIZE + "; padding-left: " + AppConfig.BODY_TEXT_SIZE + ";position: relative;width: inherit;'><p style='text-align:justify;text-justify:inter-ideograph;'>" + body + "</p></div></body></html>";
        } else {
            // Any other style reuses the style 1 header without its title line height and prints
            // source with null shown as empty. It also puts the line.png divider from the assets
            // between the header and the body.
            if(time!=null&&!"".equals(time)){
                time=TimeUtil.formatTime(Long.parseLong(time));
            }else{
                time="";
            }

            result_content += "<body><br><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td width=\"4\" valign=\"middle\" bgcolor=\"" + AppConfig.PRIMARY_COLOR + "\"></td><td valign=\"middle\"><div style=\"padding-left:" + AppConfig.BODY_TEXT_SIZE + ";padding-right:" + AppConfig.BODY_TEXT_SIZE + ";font-size: " + AppConfig.TITLE_TEXT_SIZE_SMALL + ";color: #333333;font-weight:bold;\">" + title + "</div></td></tr><tr><td width=\"4\"></td><td valign=\"middle\"><div style=\"padding:" + AppConfig.BODY_TEXT_SIZE + ";font-size: " + AppConfig.CAPTION_TEXT_SIZE + ";color: #808080;\">" + time + "&nbsp&nbsp" + (source == null ? "" : source) + "</div></td></tr></table>" +
                    "<center style='padding-right: " + AppConfig.BODY_TEXT_SIZE + "; padding-left: " + AppConfig.BODY_TEXT_SIZE + ";'><input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\" src=\"file:///android_asset/images/line.png\" /></center>" +
                    "<div id='zoom' style='color: #333333;position: relative;width: inherit;font-size: " + AppConfig.MEDIUM_TEXT_SIZE + "; padding-right:" + AppConfig.BODY_TEXT_SIZE + "; padding-left: " + AppConfig.BODY_TEXT_SIZE + "; position: relative;  width: inherit;'><p>" + body + "</p></div></body></html>";
        }


        htmlStringBuilder.append(result_content);

        // clicking an image navigates to js://webview with all image urls, the clicked one and the titles
        String jscode = "<script type=\"text/javascript\">" +
                "var picBrowseNeed = '" + escapeJs(times) + "';" +
                "var list = '';" +
                "var images = document.getElementsByTagName(\"img\");" +
                "for (var k = 0; k < images.length; k++){" +
                "list = list + images[k].src+';';}" +
                "c();" +
                "function c(){" +
                "for (var j = 0; j < images.length; j++){" +
                "images[j].onclick = function test() {" +
                "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed" +
                ";" +
                "}" +
                "}" +
                "}" +
                "</script>";

        // The script appends every img src plus ';' to list, giving e.g. 'a.png;b.png;', and sets
        // arg3 to the escaped key. It comes after the body markup so the img elements already
        // exist when it runs; in the head, getElementsByTagName would find none.
        htmlStringBuilder.append(jscode);

        return htmlStringBuilder.toString();
    }

    /**
     * Null passes through as null. Only the five listed characters change, e.g. "a<b" becomes
     * "a&lt;b".
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escapeJs(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // A character outside the basic plane is two surrogate chars here and gets two
                // escapes, which JavaScript reads back as the same character.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
