/*
 * Carries one column's data between the network layer, a database table and the screens. A no-arg
 * constructor and setters build it field by field, and the constructor that takes every scalar
 * field builds it in one step. writeToParcel and CREATOR copy it through a Parcel. Many getters
 * and setters are aliases of a single field, so writing through any alias changes what every
 * reader of that field sees. The two lists live only in memory: neither the all-field constructor
 * nor the parcel carries them.
 */
package com.eldero.android.product.component.column;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.List;

/**
 * One column (resource) of chancates.do, cates.do and getcomppage.do, cached in the "resource"
 * table (ResourceBeanDao). Fields follow the JSON keys. channelId is the channel the row was loaded
 * for, cateId the category it was loaded under (cates.do), isRoot "1" for a channel's shown grid.
 * <p>
 * The screens read the same fields under other names: id/columnId = resourceid, name/title/dataType
 * = resourcename, icon/iconUrl/imageUrl = cateimgurl, colType/layoutType/columnType = resourcetype,
 * listType = commontype, type = hudongtype, link = hudongurl, code/styleType/kind/columnTag/category
 * = spec (the block's style code), style/appListType = applayout, infoType = showtype, publishTime =
 * time, hasChild = inventtype (the view flag: "1" shows the column's children as a multi-level list).
 */
public class ColumnItem implements Parcelable {

    /**
     * Boxed Long, so it may be null. writeValue and readValue carry that null through a parcel,
     * which writeLong could not.
     */
    private Long dbId;
    /**
     * Read by getResourceId, getId and getColumnId; setResourceId is its only writer.
     */
    private String resourceId;
    private String parId;
    private String channelId;
    private String cateId;
    /**
     * Returned by four getters (getResourceName, getName, getTitle, getDataType) and written only
     * by setResourceName.
     */
    private String resourceName;
    /**
     * Also returned by getHasChild. The value is a String, not a boolean, so callers compare text.
     */
    private String inventType;
    private String commonType;
    /**
     * Written by both setHudongType and setInteractType, so whichever runs last wins;
     * getHudongType and getType read it.
     */
    private String hudongType;
    /**
     * Written by both setHudongUrl and setInteractUrl and read by getHudongUrl and getLink, so the
     * last setter called decides the link.
     */
    private String hudongUrl;
    private String lightAppType;
    private String lightAppUrl;
    private String resourceType;
    /**
     * Written by setCateImgUrl or setCateImageUrl and read by four getters (getCateImgUrl,
     * getIcon, getIconUrl, getImageUrl).
     */
    private String cateImgUrl;
    private String isLogin;
    private String bannerId;
    /**
     * Primitive int, so an item built with the no-arg constructor reads 0 here until it is set, as
     * do isComment and isSearch.
     */
    private int orderId;
    private String weiboType;
    /**
     * Written by setIsComment or setCommentFlag; both store the same int.
     */
    private int isComment;
    /**
     * Written by setIsSearch or setSearchFlag; both store the same int.
     */
    private int isSearch;
    private String time;
    private String isShowTopView;
    private String showType;
    private String appLayout;
    /**
     * Six getters return this one field, and setSpec is its only writer.
     */
    private String spec;
    /**
     * Written by both setIsRoot and setMineFlag, so a value set through setMineFlag is exactly
     * what getIsRoot then returns.
     */
    private String isRoot;

    /** Infos and apps of a composite-page block; not stored in the table. */
    private List<InfoItem> infoList;
    /**
     * Shared by three getter/setter pairs (appList, apps, lightApps). Each setter stores the list
     * reference it was given, without copying.
     */
    private List<LightAppItem> appList;

    /**
     * Leaves every String and both lists null and every int 0; setters fill them in afterwards.
     */
    public ColumnItem() {
    }

    /**
     * Takes every scalar field in declaration order but neither list, so infoList and appList
     * start null when an item is built this way. Most parameters are Strings, so two swapped
     * arguments still compile and silently land in the wrong fields.
     */
    public ColumnItem(Long dbId, String resourceId, String parId, String channelId, String cateId,
                      String resourceName, String inventType, String commonType, String hudongType,
                      String hudongUrl, String lightAppType, String lightAppUrl, String resourceType,
                      String cateImgUrl, String isLogin, String bannerId, int orderId, String weiboType,
                      int isComment, int isSearch, String time, String isShowTopView, String showType,
                      String appLayout, String spec, String isRoot) {
        this.dbId = dbId;
        this.resourceId = resourceId;
        this.parId = parId;
        this.channelId = channelId;
        this.cateId = cateId;
        this.resourceName = resourceName;
        this.inventType = inventType;
        this.commonType = commonType;
        this.hudongType = hudongType;
        this.hudongUrl = hudongUrl;
        this.lightAppType = lightAppType;
        this.lightAppUrl = lightAppUrl;
        this.resourceType = resourceType;
        this.cateImgUrl = cateImgUrl;
        this.isLogin = isLogin;
        this.bannerId = bannerId;
        this.orderId = orderId;
        this.weiboType = weiboType;
        this.isComment = isComment;
        this.isSearch = isSearch;
        this.time = time;
        this.isShowTopView = isShowTopView;
        this.showType = showType;
        this.appLayout = appLayout;
        this.spec = spec;
        this.isRoot = isRoot;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later value. The lists are not read, so
     * an item rebuilt from a parcel has both lists null.
     */
    protected ColumnItem(Parcel in) {
        dbId = (Long) in.readValue(Long.class.getClassLoader());
        resourceId = in.readString();
        parId = in.readString();
        channelId = in.readString();
        cateId = in.readString();
        resourceName = in.readString();
        inventType = in.readString();
        commonType = in.readString();
        hudongType = in.readString();
        hudongUrl = in.readString();
        lightAppType = in.readString();
        lightAppUrl = in.readString();
        resourceType = in.readString();
        cateImgUrl = in.readString();
        isLogin = in.readString();
        bannerId = in.readString();
        // The int fields use readInt to match writeInt. A mismatched read type here would misalign
        // every field after it.
        orderId = in.readInt();
        weiboType = in.readString();
        isComment = in.readInt();
        isSearch = in.readInt();
        time = in.readString();
        isShowTopView = in.readString();
        showType = in.readString();
        appLayout = in.readString();
        spec = in.readString();
        isRoot = in.readString();
    }

    /**
     * Writes dbId first with writeValue, then each String and int in declaration order. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(dbId);
        dest.writeString(resourceId);
        dest.writeString(parId);
        dest.writeString(channelId);
        dest.writeString(cateId);
        dest.writeString(resourceName);
        dest.writeString(inventType);
        dest.writeString(commonType);
        dest.writeString(hudongType);
        dest.writeString(hudongUrl);
        dest.writeString(lightAppType);
        dest.writeString(lightAppUrl);
        dest.writeString(resourceType);
        dest.writeString(cateImgUrl);
        dest.writeString(isLogin);
        dest.writeString(bannerId);
        dest.writeInt(orderId);
        dest.writeString(weiboType);
        dest.writeInt(isComment);
        dest.writeInt(isSearch);
        dest.writeString(time);
        dest.writeString(isShowTopView);
        dest.writeString(showType);
        dest.writeString(appLayout);
        dest.writeString(spec);
        dest.writeString(isRoot);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this static field by the name CREATOR to rebuild items. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<ColumnItem> CREATOR = new Creator<ColumnItem>() {
        @Override
        public ColumnItem createFromParcel(Parcel in) {
            return new ColumnItem(in);
        }

        @Override
        public ColumnItem[] newArray(int size) {
            return new ColumnItem[size];
        }
    };

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getId() {
        return resourceId;
    }

    public String getColumnId() {
        return resourceId;
    }

    public String getParId() {
        return parId;
    }

    public void setParId(String parId) {
        this.parId = parId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getName() {
        return resourceName;
    }

    public String getTitle() {
        return resourceName;
    }

    public String getDataType() {
        return resourceName;
    }

    public String getInventType() {
        return inventType;
    }

    public String getHasChild() {
        return inventType;
    }

    public void setInventType(String inventType) {
        this.inventType = inventType;
    }

    public String getCommonType() {
        return commonType;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public String getListType() {
        return commonType;
    }

    public String getHudongType() {
        return hudongType;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public void setInteractType(String interactType) {
        this.hudongType = interactType;
    }

    public String getType() {
        return hudongType;
    }

    public String getHudongUrl() {
        return hudongUrl;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public void setInteractUrl(String interactUrl) {
        this.hudongUrl = interactUrl;
    }

    public String getLink() {
        return hudongUrl;
    }

    public String getLightAppType() {
        return lightAppType;
    }

    public void setLightAppType(String lightAppType) {
        this.lightAppType = lightAppType;
    }

    public String getLightAppUrl() {
        return lightAppUrl;
    }

    public void setLightAppUrl(String lightAppUrl) {
        this.lightAppUrl = lightAppUrl;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getColType() {
        return resourceType;
    }

    public String getLayoutType() {
        return resourceType;
    }

    public String getColumnType() {
        return resourceType;
    }

    public String getCateImgUrl() {
        return cateImgUrl;
    }

    public void setCateImgUrl(String cateImgUrl) {
        this.cateImgUrl = cateImgUrl;
    }

    public void setCateImageUrl(String cateImageUrl) {
        this.cateImgUrl = cateImageUrl;
    }

    public String getIcon() {
        return cateImgUrl;
    }

    public String getIconUrl() {
        return cateImgUrl;
    }

    public String getImageUrl() {
        return cateImgUrl;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getWeiboType() {
        return weiboType;
    }

    public void setWeiboType(String weiboType) {
        this.weiboType = weiboType;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setCommentFlag(int commentFlag) {
        this.isComment = commentFlag;
    }

    public int getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(int isSearch) {
        this.isSearch = isSearch;
    }

    public void setSearchFlag(int searchFlag) {
        this.isSearch = searchFlag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPublishTime() {
        return time;
    }

    public String getIsShowTopView() {
        return isShowTopView;
    }

    public void setIsShowTopView(String isShowTopView) {
        this.isShowTopView = isShowTopView;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getInfoType() {
        return showType;
    }

    public String getAppLayout() {
        return appLayout;
    }

    public void setAppLayout(String appLayout) {
        this.appLayout = appLayout;
    }

    public String getStyle() {
        return appLayout;
    }

    public String getAppListType() {
        return appLayout;
    }

    public String getSpec() {
        return spec;
    }

    public String getCode() {
        return spec;
    }

    public String getStyleType() {
        return spec;
    }

    public String getKind() {
        return spec;
    }

    public String getColumnTag() {
        return spec;
    }

    public String getCategory() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    /** "1" when the user keeps the column in his grid, "0" when moved to "more". */
    public void setMineFlag(String mineFlag) {
        this.isRoot = mineFlag;
    }

    public List<InfoItem> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoItem> infoList) {
        this.infoList = infoList;
    }

    /**
     * Sets the same field as setInfoList, so whichever call comes last replaces the list.
     */
    public void setInfos(List<InfoItem> infos) {
        this.infoList = infos;
    }

    public List<LightAppItem> getAppList() {
        return appList;
    }

    public void setAppList(List<LightAppItem> appList) {
        this.appList = appList;
    }

    public List<LightAppItem> getApps() {
        return appList;
    }

    public void setApps(List<LightAppItem> apps) {
        this.appList = apps;
    }

    public List<LightAppItem> getLightApps() {
        return appList;
    }

    public void setLightApps(List<LightAppItem> lightApps) {
        this.appList = lightApps;
    }
}
