/*
 * Mutable bean in which each of the fifteen fields has a setter that stores its argument
 * unchanged. Each getter returns the stored reference, with no validation, trimming or default.
 */
package com.eldero.android.product.gxproject.mine.model;

import java.io.Serializable;

/**
 * Serializable, with all fields null until set. One consultation or complaint of showmyzxtsjy.do:
 * the lists show title and submitDate, the tabs keep rows by stateNum. phone, mail, qq, wechat,
 * weibo and the other fields are write-only.
 */
public class MineSocialAccount implements Serializable {
    private String title;
    private String name;
    private String phone;
    private String mail;
    private String qq;
    private String wechat;
    private String weibo;
    private String tag;
    private String id;
    /**
     * groupName and groupId are set independently, and nothing checks that they belong together.
     */
    private String groupName;
    private String groupId;
    private String transactId;
    /**
     * stateNum is held as a String, so comparing it takes string equality, not a numeric
     * comparison.
     */
    private String stateNum;
    /**
     * A value set here is not reflected in stateNum, because no setter writes both fields.
     */
    private String state;
    /**
     * submitDate is stored as text without parsing, so sorting by it is lexical unless the caller
     * parses it.
     */
    private String submitDate;

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTransactId(String transactId) {
        this.transactId = transactId;
    }

    public String getStateNum() {
        return stateNum;
    }

    public void setStateNum(String stateNum) {
        this.stateNum = stateNum;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }
}
