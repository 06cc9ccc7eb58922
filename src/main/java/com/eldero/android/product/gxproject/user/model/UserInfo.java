package com.eldero.android.product.gxproject.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserInfo implements Parcelable{
    @Id(autoincrement = true) // 主键
    private Long recordId; // 表id

    private String userType; // 用户类型
    private String tokenId; // token
    private long updateTime; // 更新时间
    private boolean autonym; // 是否实名
    private String diviArea;
    private String source;
    private String diviCity;
    private String userIdcode;
    private String itemId;
    private String regType;
    private String diviFullName;
    private String credenceType;
    private String diviProvince;
    private String loginName;
    private String userAddress;
    private String userState;
    private String userIdcardType;
    private String userIdcard;
    private String userLevel;
    private String userMobile;
    private String userSex;
    private String userName;
    private String userPhone;
    private String linkPhone;
    private String legalAddress;
    private String idcardNum;
    private String legalName;
    private String linkPersion;
    private String idcardType;
    private String legalMobile;
    private String unitTel;
    private String enterpriseName;
    private String enterpriseState;
    private String unitEmail;
    private String level;
    private String linkType;
    private String legalIdcardNum;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        if (in.readByte() == 0) {
            recordId = null;
        } else {
            recordId = in.readLong();
        }
        autonym = in.readByte() != 0;
        diviArea = in.readString();
        source = in.readString();
        updateTime = in.readLong();
        diviCity = in.readString();
        userIdcode = in.readString();
        itemId = in.readString();
        regType = in.readString();
        diviFullName = in.readString();
        credenceType = in.readString();
        diviProvince = in.readString();
        loginName = in.readString();
        userType = in.readString();
        tokenId = in.readString();
        userAddress = in.readString();
        userState = in.readString();
        userIdcardType = in.readString();
        userIdcard = in.readString();
        userLevel = in.readString();
        userMobile = in.readString();
        userSex = in.readString();
        userName = in.readString();
        userPhone = in.readString();
        linkPhone = in.readString();
        legalAddress = in.readString();
        idcardNum = in.readString();
        legalName = in.readString();
        linkPersion = in.readString();
        idcardType = in.readString();
        legalMobile = in.readString();
        unitTel = in.readString();
        enterpriseName = in.readString();
        enterpriseState = in.readString();
        unitEmail = in.readString();
        level = in.readString();
        linkType = in.readString();
        legalIdcardNum = in.readString();
    }


    @Generated(hash = 863818085)
    public UserInfo(Long recordId, String userType, String tokenId, long updateTime,
            boolean autonym, String diviArea, String source, String diviCity,
            String userIdcode, String itemId, String regType, String diviFullName,
            String credenceType, String diviProvince, String loginName, String userAddress,
            String userState, String userIdcardType, String userIdcard, String userLevel,
            String userMobile, String userSex, String userName, String userPhone,
            String linkPhone, String legalAddress, String idcardNum, String legalName,
            String linkPersion, String idcardType, String legalMobile, String unitTel,
            String enterpriseName, String enterpriseState, String unitEmail, String level,
            String linkType, String legalIdcardNum) {
        this.recordId = recordId;
        this.userType = userType;
        this.tokenId = tokenId;
        this.updateTime = updateTime;
        this.autonym = autonym;
        this.diviArea = diviArea;
        this.source = source;
        this.diviCity = diviCity;
        this.userIdcode = userIdcode;
        this.itemId = itemId;
        this.regType = regType;
        this.diviFullName = diviFullName;
        this.credenceType = credenceType;
        this.diviProvince = diviProvince;
        this.loginName = loginName;
        this.userAddress = userAddress;
        this.userState = userState;
        this.userIdcardType = userIdcardType;
        this.userIdcard = userIdcard;
        this.userLevel = userLevel;
        this.userMobile = userMobile;
        this.userSex = userSex;
        this.userName = userName;
        this.userPhone = userPhone;
        this.linkPhone = linkPhone;
        this.legalAddress = legalAddress;
        this.idcardNum = idcardNum;
        this.legalName = legalName;
        this.linkPersion = linkPersion;
        this.idcardType = idcardType;
        this.legalMobile = legalMobile;
        this.unitTel = unitTel;
        this.enterpriseName = enterpriseName;
        this.enterpriseState = enterpriseState;
        this.unitEmail = unitEmail;
        this.level = level;
        this.linkType = linkType;
        this.legalIdcardNum = legalIdcardNum;
    }


    public String getLegalName() {
        return legalName;
    }


    public void setIdcardType(String idcardType) {this.idcardType = idcardType;}

    public String getLinkPersion() {
        return linkPersion;
    }

    public void setLegalMobile(String legalMobile) {
        this.legalMobile = legalMobile;
    }

    public String getIdcardType() {
        return idcardType;
    }

    public void setUnitTel(String unitTel) {
        this.unitTel = unitTel;
    }

    public String getLegalMobile() {
        return legalMobile;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getUnitTel() {
        return unitTel;
    }

    public void setEnterpriseState(String enterpriseState) {
        this.enterpriseState = enterpriseState;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setUnitEmail(String unitEmail) {
        this.unitEmail = unitEmail;
    }

    public String getEnterpriseState() {
        return enterpriseState;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUnitEmail() {
        return unitEmail;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLevel() {
        return level;
    }

    public void setLegalIdcardNum(String legalIdcardNum) {
        this.legalIdcardNum = legalIdcardNum;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLegalIdcardNum() {
        return legalIdcardNum;
    }

    public boolean isAutonym() {
        return autonym;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setDiviArea(String diviArea) {
        this.diviArea = diviArea;
    }

    public void setAutonym(boolean autonym) {
        this.autonym = autonym;
    }

    public String getDiviArea() {
        return diviArea;
    }


    public void setSource(String source) {
        this.source = source;
    }

    public void setAutonymFlag(boolean autonym) {
        this.autonym = autonym;
    }

    public String getSource() {
        return source;
    }

    public void setDiviCity(String diviCity) {
        this.diviCity = diviCity;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUserIdcode(String userIdcode) {
        this.userIdcode = userIdcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDiviCity() {
        return diviCity;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getUserIdcode() {
        return userIdcode;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setDiviFullName(String diviFullName) {
        this.diviFullName = diviFullName;
    }

    public String getRegType() {
        return regType;
    }

    public void setCredenceType(String credenceType) {
        this.credenceType = credenceType;
    }

    public String getDiviFullName() {
        return diviFullName;
    }

    public void setDiviProvince(String diviProvince) {
        this.diviProvince = diviProvince;
    }

    public String getCredenceType() {
        return credenceType;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getDiviProvince() {
        return diviProvince;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserIdcardType(String userIdcardType) {
        this.userIdcardType = userIdcardType;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserIdcard(String userIdcard) {
        this.userIdcard = userIdcard;
    }

    public String getUserIdcardType() {
        return userIdcardType;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserIdcard() {
        return userIdcard;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setLegalAddress(String legalAddress) {
        this.legalAddress = legalAddress;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    public String getLegalAddress() {
        return legalAddress;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public void setLinkPersion(String linkPersion) {
        this.linkPersion = linkPersion;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (recordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(recordId);
        }
        dest.writeByte((byte) (autonym ? 1 : 0));
        dest.writeString(diviArea);
        dest.writeString(source);
        dest.writeLong(updateTime);
        dest.writeString(diviCity);
        dest.writeString(userIdcode);
        dest.writeString(itemId);
        dest.writeString(regType);
        dest.writeString(diviFullName);
        dest.writeString(credenceType);
        dest.writeString(diviProvince);
        dest.writeString(loginName);
        dest.writeString(userType);
        dest.writeString(tokenId);
        dest.writeString(userAddress);
        dest.writeString(userState);
        dest.writeString(userIdcardType);
        dest.writeString(userIdcard);
        dest.writeString(userLevel);
        dest.writeString(userMobile);
        dest.writeString(userSex);
        dest.writeString(userName);
        dest.writeString(userPhone);
        dest.writeString(linkPhone);
        dest.writeString(legalAddress);
        dest.writeString(idcardNum);
        dest.writeString(legalName);
        dest.writeString(linkPersion);
        dest.writeString(idcardType);
        dest.writeString(legalMobile);
        dest.writeString(unitTel);
        dest.writeString(enterpriseName);
        dest.writeString(enterpriseState);
        dest.writeString(unitEmail);
        dest.writeString(level);
        dest.writeString(linkType);
        dest.writeString(legalIdcardNum);
    }
}
