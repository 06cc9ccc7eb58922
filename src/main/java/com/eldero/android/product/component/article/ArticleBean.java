/*
 * Plain holder of one article's strings, with no logic. Values go in through setters and come out
 * through getters. getTitle returns the same field as getTitleText, and getContent the same field
 * as getTitleContent, so a setter for either field changes what both of its getters return.
 */
package com.eldero.android.product.component.article;

/**
 * One article of infocontent.do, filled by ArticleJsonParser. titleContent is the HTML body.
 */
public class ArticleBean {

    /**
     * Each field stays null until its setter is called, and no getter substitutes a default, so
     * callers must handle null.
     */
    private String titleId;
    private String titleText;
    private String subtitle;
    private String time;
    private String source;
    /**
     * Read by both getTitleContent and getContent; setTitleContent is its only writer.
     */
    private String titleContent;
    private String titleSubText;
    private String url;
    private String downUrl;
    /**
     * Counts are kept as the strings that were set; nothing here parses them, so non-numeric text
     * passes through unchanged.
     */
    private String commentNum;
    private String readNum;
    private String poiType;
    private String poiLocation;
    private String address;
    private String message;

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Returns the same value as getTitleText, so a change made through setTitleText shows in both
     * getters.
     */
    public String getTitle() {
        return titleText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getContent() {
        return titleContent;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
