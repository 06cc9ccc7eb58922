/*
 * Mutable holder for one column. It has 18 string fields as received, plus two values kept on the
 * device: the subscribed mark and a pin order. No field is validated. The same boolean is
 * reachable through two accessor pairs, isSubscribed/setSubscribed and
 * getIsSubscribed/setIsSubscribed. Either pair reads and writes the one field, so code using one
 * pair sees changes made through the other.
 */
package com.eldero.android.product.component.subscribe.bean;

/**
 * A subscribable column of bookcateslist.do, cached in the "subscribeinfo" table. isSubscribed is
 * only set locally.
 */
public class SubscribeInfoBean {

    /**
     * Identifies the column. The subscription record's resourceid is matched against this string.
     */
    private String resourceid;
    private String resourcename;
    private String cateimgurl;
    private String resourcetype;
    private String commontype;
    private String hudongtype;
    private String hudongurl;
    private String classid;
    private String parid;
    private String inventtype;
    private String lightappurl;
    /**
     * This field and islogin and iscomment hold flag values as Strings, not booleans. Compare them
     * with equals, never with ==.
     */
    private String issearch;
    private String islogin;
    private String bannerid;
    private String iscomment;
    private String weibotype;
    private String orderid;
    private String ordertype;
    /**
     * A primitive boolean, false by default, so a bean built by the no-argument constructor counts
     * as not subscribed.
     */
    private boolean isSubscribed;
    /**
     * A primitive int, 0 by default. In the subscription record, a value above 0 marks a pinned
     * entry, so 0 means not pinned.
     */
    private int topid;

    /**
     * Leaves every String null, isSubscribed false and topid 0 until the setters fill them.
     */
    public SubscribeInfoBean() {
    }

    /**
     * Takes all 20 values positionally: 18 Strings in field order, then the boolean and the int.
     * Swapping two String arguments compiles silently, so keep the order aligned with the field
     * list.
     */
    public SubscribeInfoBean(String resourceid, String resourcename, String cateimgurl, String resourcetype, String commontype, String hudongtype, String hudongurl, String classid, String parid, String inventtype, String lightappurl, String issearch, String islogin, String bannerid, String iscomment, String weibotype, String orderid, String ordertype, boolean isSubscribed, int topid) {
        this.resourceid = resourceid;
        this.resourcename = resourcename;
        this.cateimgurl = cateimgurl;
        this.resourcetype = resourcetype;
        this.commontype = commontype;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.classid = classid;
        this.parid = parid;
        this.inventtype = inventtype;
        this.lightappurl = lightappurl;
        this.issearch = issearch;
        this.islogin = islogin;
        this.bannerid = bannerid;
        this.iscomment = iscomment;
        this.weibotype = weibotype;
        this.orderid = orderid;
        this.ordertype = ordertype;
        this.isSubscribed = isSubscribed;
        this.topid = topid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getParid() {
        return parid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getIscomment() {
        return iscomment;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * The boolean-style getter for isSubscribed. It reads the same field as getIsSubscribed
     * further down.
     */
    public boolean isSubscribed() {
        return isSubscribed;
    }

    /**
     * The bean-style setter. It writes the same field as setIsSubscribed, so both setters have an
     * identical effect.
     */
    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }

    /**
     * A second getter for the same field. It returns exactly what isSubscribed() returns.
     */
    public boolean getIsSubscribed() {
        return isSubscribed;
    }

    /**
     * A second setter for the same field. Whichever setter runs last decides the value.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }
}
