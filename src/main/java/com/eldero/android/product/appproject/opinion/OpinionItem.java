/*
 * Holds one feedback entry as strings, filled field by field by FeedbackApi.parseOpinions. Only
 * content, createTime and loginName can be read back, and these are what OpinionAdapter shows.
 * createTime must be a decimal long for the adapter to format it.
 */
package com.eldero.android.product.appproject.opinion;

public class OpinionItem {
    private String iid;
    private String siteId;
    private String content;
    private String contact;
    private String createTime;
    private String loginName;

    public String getContent() {
        return content;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
