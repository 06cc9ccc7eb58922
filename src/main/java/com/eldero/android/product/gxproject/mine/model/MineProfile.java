package com.eldero.android.product.gxproject.mine.model;

import java.io.Serializable;

/**
 * Serializable bean with twenty string fields, all null until set. Only icon, url, tag, remark,
 * region, level and createTime can be read back. The other fields have setters only. With no
 * serialVersionUID declared, the default one changes with the class structure, so adding, removing
 * or retyping fields breaks previously serialized instances.
 */
public class MineProfile implements Serializable {
    private String name;
    private String summary;
    private String icon;
    private String path;
    private String url;
    private String tag;
    private String region;
    private String remark;
    private String level;
    private String category;
    private String department;
    private String code;
    private String status;
    private String extra;
    private String createTime;
    private String note;
    private String owner;
    private String scope;
    private String source;
    private String label;


    public String getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTag() {
        return tag;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getRemark() {
        return remark;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRegion() {
        return region;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevel() {
        return level;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


}
