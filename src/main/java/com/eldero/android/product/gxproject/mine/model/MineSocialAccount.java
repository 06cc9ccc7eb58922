package com.eldero.android.product.gxproject.mine.model;

import java.io.Serializable;

/**
 * Serializable, with all fields null until set. Only name and tag can be read back. title, phone,
 * mail, qq, wechat and weibo are write-only.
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
}
