package com.eldero.android.product.gxproject.address;

/**
 * One area (city, county, ...) from findAll.do / findByPid.do / getArea.do. Stored in the "address"
 * table and, as Gson, in the "pitchsite" preference.
 * <p>
 * The table's columns carry older names: SITE_ID holds the area code, ADDRESS the name, ADDRESS_ID
 * the iid, P_ID the parent iid, P_ADDRESS the parent code and XZLEAVER the level. The site id sent
 * as "siteid" and the city code are the area code as well.
 */
public class AddressEntity {

    private Long id;
    private String name;
    private String code;
    private String iid;
    private String pid;
    private String parentCode;
    private String level;
    private boolean isChoose;

    public AddressEntity() {
    }

    public AddressEntity(Long id, String code, String name, String iid, String pid, String parentCode,
                         boolean isChoose, String level) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.iid = iid;
        this.pid = pid;
        this.parentCode = parentCode;
        this.isChoose = isChoose;
        this.level = level;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public String getSiteId() {
        return code;
    }

    public void setSiteId(String siteId) {
        this.code = siteId;
    }

    public String getSiteCode() {
        return code;
    }

    public String getCityCode() {
        return code;
    }

    public String getSiteName() {
        return name;
    }

    public String getAddress() {
        return name;
    }

    public void setAddress(String address) {
        this.name = address;
    }

    public String getAddressId() {
        return iid;
    }

    public void setAddressId(String addressId) {
        this.iid = addressId;
    }

    public String getPId() {
        return pid;
    }

    public void setPId(String pId) {
        this.pid = pId;
    }

    public String getPAddress() {
        return parentCode;
    }

    public void setPAddress(String pAddress) {
        this.parentCode = pAddress;
    }

    public String getXzleaver() {
        return level;
    }

    public void setXzleaver(String xzleaver) {
        this.level = xzleaver;
    }
}
