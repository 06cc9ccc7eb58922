/*
 * Holds one comment entirely as strings, counts and flags included, so values such as goodnum must
 * be parsed by callers before any arithmetic.
 */
package com.eldero.android.product.component.comment;

/**
 * One comment of commentlist.do. infotime is in ms, clienttype 2/3/4 = iOS/Android/iPad.
 */
public class CommentBean {

    private String commentid;
    private String nameimage;
    private String name;
    private String infotime;
    private String address;
    private String goodnum;
    private String context;
    private String clienttype;
    private String isgood;

    public String getCommentid() {
        return commentid;
    }

    public String getNameimage() {
        return nameimage;
    }

    public String getName() {
        return name;
    }

    public String getInfotime() {
        return infotime;
    }

    public String getAddress() {
        return address;
    }

    public String getGoodnum() {
        return goodnum;
    }

    /**
     * Only goodnum and isgood have setters, so these two are the only fields code outside this
     * class can change; the other seven stay as first stored.
     */
    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public String getContext() {
        return context;
    }

    public String getClienttype() {
        return clienttype;
    }

    public String getIsgood() {
        return isgood;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }
}
