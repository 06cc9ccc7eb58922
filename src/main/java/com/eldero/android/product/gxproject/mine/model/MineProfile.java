/*
 * Setters fall into two groups. Plain setters store into the field of the same name, and aliased
 * setters reuse a display field. As a result, seven fields can each be written by two setters, and
 * whichever runs last wins. Of the thirty-one fields only twelve have getters; the rest can be
 * stored but not read through this class.
 */
package com.eldero.android.product.gxproject.mine.model;

import java.io.Serializable;

/**
 * Serializable bean with string fields, all null until set. One licence of licence/person.do or
 * licence/legal.do: the screens read the licence name as status, the issuing unit name as name, the
 * holder as summary, the validity start and end as remark and department, the licence number as
 * note and the licence type name as url; the keys no screen shows keep their own names. With no
 * serialVersionUID declared, the default one changes with the class structure, so adding, removing
 * or retyping fields breaks previously serialized instances.
 */
public class MineProfile implements Serializable {
    private String name;
    private String summary;
    /**
     * icon, tag, region, level and createTime are the only fields with exactly one setter and a
     * getter, so they read back exactly what was set.
     */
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
    /**
     * status has two writers, setStatus and setLicenseName, and it is a different field from
     * state.
     */
    private String status;
    private String extra;
    private String createTime;
    private String note;
    private String owner;
    private String scope;
    private String source;
    private String label;
    private String fileNumber;
    private String abstractCode;
    private String holderCode;
    private String templateId;
    private String catalogId;
    private String issueDate;
    private String projectCode;
    /**
     * state has only setState, and a value set here never appears through getStatus.
     */
    private String state;
    private String licenseId;
    /**
     * issueUnit is written only by setIssueUnit, while setIssueUnitName writes name. The two
     * setters look alike but fill different fields.
     */
    private String issueUnit;
    private String fileId;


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

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getDepartment() {
        return department;
    }

    public String getNote() {
        return note;
    }

    /**
     * Writes status and overwrites anything setStatus stored, so the call order decides the final
     * value.
     */
    public void setLicenseName(String licenseName) {
        this.status = licenseName;
    }

    /**
     * For example, setName("A") followed by setIssueUnitName("B") leaves getName() returning "B".
     */
    public void setIssueUnitName(String issueUnitName) {
        this.name = issueUnitName;
    }

    /**
     * Writes summary, the same field that setSummary writes.
     */
    public void setHolder(String holder) {
        this.summary = holder;
    }

    /**
     * Stored as given, with no date parsing and no check that the start comes before the end that
     * setValidTimeEnd stores.
     */
    public void setValidTimeBegin(String validTimeBegin) {
        this.remark = validTimeBegin;
    }

    /**
     * Writes department, which setDepartment shares, so calling both keeps the later value.
     */
    public void setValidTimeEnd(String validTimeEnd) {
        this.department = validTimeEnd;
    }

    /**
     * Writes note, the same field that setNote writes.
     */
    public void setLicenseNumber(String licenseNumber) {
        this.note = licenseNumber;
    }

    /**
     * Overwrites url, so getUrl then returns the type name rather than a link until setUrl is
     * called again.
     */
    public void setLicenseTypeName(String licenseTypeName) {
        this.url = licenseTypeName;
    }

    /**
     * The setters from here down write fields that have no getter in this class.
     */
    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public void setAbstractCode(String abstractCode) {
        this.abstractCode = abstractCode;
    }

    public void setHolderCode(String holderCode) {
        this.holderCode = holderCode;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void setIssueUnit(String issueUnit) {
        this.issueUnit = issueUnit;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }


}
