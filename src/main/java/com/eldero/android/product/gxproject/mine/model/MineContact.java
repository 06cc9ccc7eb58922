/*
 * Holds one record's text fields with no validation. Setters store the value as given and getters
 * return it, so a null that is set stays null.
 */
package com.eldero.android.product.gxproject.mine.model;

/**
 * Unlike the other models here, this class is not Serializable. Fields are null until set. address
 * has a setter but no getter. One favourite matter or footprint: name is read back as the title and
 * fid as the matter code.
 */
public class MineContact {
    private String name;
    private String address;
    private String email;
    private String postcode;
    private String phone;
    private String fax;
    private String remark;
    /**
     * id and loginId can be set but have no getter, so nothing in this class exposes them once
     * stored.
     */
    private String id;
    private String loginId;
    private String url;
    /**
     * createTime is kept as the text given, with no parsing or ordering.
     */
    private String createTime;
    /**
     * type is free text, and the class does not restrict its values.
     */
    private String type;
    private String fid;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    /**
     * There is no getName, so code that needs the stored name must call this.
     */
    public String getTitle() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * There is no getFid, so the value given to setFid can be read back only through this getter.
     */
    public String getMatterCode() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
