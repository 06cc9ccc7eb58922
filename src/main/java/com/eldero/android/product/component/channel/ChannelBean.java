/*
 * Holds one channel's settings as 21 nullable strings and lets Android flatten and rebuild it
 * through a Parcel. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor reads them back in exactly that order. A Parcel carries no field names, so the two
 * lists must stay in step: a field missing or moved in one of them shifts every later value into
 * the wrong field. Flags, ids and order numbers are all kept as raw strings, with no parsing or
 * checks.
 */
package com.eldero.android.product.component.channel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * Code shrinking keeps this class and its members under their own names. This matters for anything
 * that finds members by name, such as the platform's reflective lookup of CREATOR.
 */
@Keep
public class ChannelBean implements Parcelable {
    /**
     * Leaves every field null; the setters then fill fields one at a time.
     */
    public ChannelBean() {
    }

    /**
     * Every field is a String and may be null, including ones that look like flags or numbers; no
     * field is validated or converted here.
     */
    private String id;
    private String havenew;
    private String channeltype;
    private String firstpic;
    private String name;
    private String orderid;
    private String coltype;
    private String type;
    private String islogin;
    private String hudongtype;

    private String hudongurl;
    private String inventtype;
    private String hudongname;
    private String remark;
    private String cateimgurl;
    private String lightappurl;

    private String issearch;

    private String bannerid;
    private String weibotype;
    private String commontype;
    private String site;

    /**
     * The platform looks up this public static final field named CREATOR to rebuild instances, so
     * its name and modifiers cannot change.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            // Reads from the Parcel's current position, so the Parcel must hold data written by
            // writeToParcel with no other values in between.
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for the platform's typed
            // array reads.
            return new ChannelBean[size];
        }
    };

    /**
     * Reads the 21 strings in the same order writeToParcel writes them. A field written as null
     * comes back as null. A new field must be added at the same position here and in
     * writeToParcel.
     */
    protected ChannelBean(Parcel in) {
        id = in.readString();
        havenew = in.readString();
        channeltype = in.readString();
        firstpic = in.readString();
        name = in.readString();
        orderid = in.readString();
        coltype = in.readString();
        type = in.readString();
        islogin = in.readString();
        hudongtype = in.readString();
        hudongurl = in.readString();
        inventtype = in.readString();
        hudongname = in.readString();
        remark = in.readString();
        cateimgurl = in.readString();
        lightappurl = in.readString();
        issearch = in.readString();
        bannerid = in.readString();
        weibotype = in.readString();
        commontype = in.readString();
        site = in.readString();
    }

    /**
     * Assigns all 21 fields by position. Every parameter is a String, so swapping two arguments
     * still compiles and silently stores values in the wrong fields.
     */
    public ChannelBean(String id, String havenew, String channeltype, String firstpic, String name, String orderid, String coltype, String type, String islogin, String hudongtype, String hudongurl, String inventtype, String hudongname, String remark, String cateimgurl, String lightappurl, String issearch, String bannerid, String weibotype, String commontype, String site) {
        this.id = id;
        this.havenew = havenew;
        this.channeltype = channeltype;
        this.firstpic = firstpic;
        this.name = name;
        this.orderid = orderid;
        this.coltype = coltype;
        this.type = type;
        this.islogin = islogin;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.inventtype = inventtype;
        this.hudongname = hudongname;
        this.remark = remark;
        this.cateimgurl = cateimgurl;
        this.lightappurl = lightappurl;
        this.issearch = issearch;
        this.bannerid = bannerid;
        this.weibotype = weibotype;
        this.commontype = commontype;
        this.site = site;
    }

    /**
     * Getters return the stored value as is, which may be null.
     */
    public String getBannerid() {
        return bannerid;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public String getColtype() {
        return coltype;
    }

    public String getCommontype() {
        return commontype;
    }

    public String getFirstpic() {
        return firstpic;
    }

    public String getHavenew() {
        return havenew;
    }

    public String getHudongname() {
        return hudongname;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public String getId() {
        return id;
    }

    public String getInventtype() {
        return inventtype;
    }

    public String getIslogin() {
        return islogin;
    }

    public String getIssearch() {
        return issearch;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public String getName() {
        return name;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getRemark() {
        return remark;
    }

    public String getSite() {
        return site;
    }

    public String getType() {
        return type;
    }

    public String getWeibotype() {
        return weibotype;
    }

    /**
     * Setters overwrite without checks; a change made after writeToParcel has run does not reach
     * the Parcel already written.
     */
    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }

    public void setHavenew(String havenew) {
        this.havenew = havenew;
    }

    public void setHudongname(String hudongname) {
        this.hudongname = hudongname;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored; only the field order matters to the reader.
        dest.writeString(id);
        dest.writeString(havenew);
        dest.writeString(channeltype);
        dest.writeString(firstpic);
        dest.writeString(name);
        dest.writeString(orderid);
        dest.writeString(coltype);
        dest.writeString(type);
        dest.writeString(islogin);
        dest.writeString(hudongtype);
        dest.writeString(hudongurl);
        dest.writeString(inventtype);
        dest.writeString(hudongname);
        dest.writeString(remark);
        dest.writeString(cateimgurl);
        dest.writeString(lightappurl);
        dest.writeString(issearch);
        dest.writeString(bannerid);
        dest.writeString(weibotype);
        dest.writeString(commontype);
        dest.writeString(site);
    }
}
