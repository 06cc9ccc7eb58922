/*
 * Carries one info list entry: the server fields that HomePresenter.parseInfo fills in, a database
 * id, and three UI flags for read, expanded and selected state. It is stored through the info
 * cache DAO, whose queries filter on its column id and data type and sort on topId and orderId. It
 * implements Parcelable so it can be written to and rebuilt from a Parcel. writeToParcel and the
 * Parcel constructor must list the fields in exactly the same order, because a Parcel holds values
 * without names.
 */
package com.eldero.android.product.component.infolist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信息列表项实体类
 */
public class InfoItem implements Parcelable {

    private String dataType; //数据类型，栏目数据为 c

    /**
     * A Long, so it may be null; writeToParcel uses writeValue, which keeps a null intact.
     */
    private Long infoId;        //当前实体id
    private String titleId;
    /**
     * Id of the owning column. HomePresenter sets it to the column's resource id, and the cache
     * queries match on it.
     */
    private String columnId;
    private int commentCount;   //评论数
    /**
     * Filled from "iscomment" by parseInfo, which defaults it to 1 when the server omits it.
     */
    private int commentFlag;    //评论标识
    private String titleText;
    private String subTitle;
    private String description;
    /**
     * parseInfo stores this URL with "_source" already rewritten to "_middle".
     */
    private String imageUrl;
    private String sourceName;
    private String publishTime;
    private String linkUrl;
    private String shareUrl;
    private String remark;
    /**
     * Primary sort key: cache queries order by topId descending, so higher values are listed
     * first.
     */
    private int topId;
    /**
     * Secondary sort key, ascending, applied among rows that have the same topId.
     */
    private int orderId;
    private String poiType;
    private String poiLocation;
    private String address;
    private String infoType;
    private String listType;
    private String zoneId;      //专题id
    private String zoneName;    //专题名称
    private String audioUrl;
    private String audioTime;
    private String tagColor;
    private String tagName;
    /**
     * parseInfo sets this to "c".
     */
    private String category;

    private String extraCode;

    private String mark;

    private String cellType;

    /**
     * expanded, read and selected are not server fields, and the all-argument constructor leaves
     * all three false.
     */
    private boolean expanded;
    private boolean read = false;

    /**
     * Public, so it is written directly rather than through accessors.
     */
    public boolean selected = false;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: each value must be read back at the same position in
        // InfoItem(Parcel), so a new field goes into both methods at the same place. writeValue is
        // used for the Long so that a null id survives.
        dest.writeValue(this.infoId);
        dest.writeString(this.titleId);
        dest.writeString(this.columnId);
        dest.writeString(this.category);
        dest.writeString(this.titleText);
        dest.writeString(this.subTitle);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.sourceName);
        dest.writeString(this.publishTime);
        dest.writeString(this.linkUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.remark);
        dest.writeInt(this.topId);
        dest.writeInt(this.orderId);
        dest.writeString(this.poiType);
        dest.writeString(this.poiLocation);
        dest.writeString(this.address);
        dest.writeString(this.infoType);
        dest.writeString(this.listType);
        dest.writeString(this.zoneId);
        dest.writeString(this.zoneName);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.commentFlag);
        dest.writeString(this.mark);
        dest.writeString(this.cellType);
        dest.writeString(this.dataType);
        dest.writeString(this.extraCode);
        dest.writeString(this.audioUrl);
        dest.writeString(this.audioTime);
        dest.writeString(this.tagColor);
        dest.writeString(this.tagName);
        // Booleans are written as one byte each, 1 for true and 0 for false, in the order read,
        // expanded, selected.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field null, 0 or false; parseInfo starts from this constructor and fills the
     * fields through setters.
     */
    public InfoItem() {
    }

    /**
     * Used by CREATOR. It reads values in the order writeToParcel wrote them, so any mismatch
     * shifts every later field.
     */
    protected InfoItem(Parcel in) {
        // readValue returns the boxed Long or null, matching writeValue.
        this.infoId = (Long) in.readValue(Long.class.getClassLoader());
        this.titleId = in.readString();
        this.columnId = in.readString();
        this.category = in.readString();
        this.titleText = in.readString();
        this.subTitle = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.sourceName = in.readString();
        this.publishTime = in.readString();
        this.linkUrl = in.readString();
        this.shareUrl = in.readString();
        this.remark = in.readString();
        this.topId = in.readInt();
        this.orderId = in.readInt();
        this.poiType = in.readString();
        this.poiLocation = in.readString();
        this.address = in.readString();
        this.infoType = in.readString();
        this.listType = in.readString();
        this.zoneId = in.readString();
        this.zoneName = in.readString();
        this.commentCount = in.readInt();
        this.commentFlag = in.readInt();
        this.mark = in.readString();
        this.cellType = in.readString();
        this.dataType = in.readString();
        this.extraCode = in.readString();
        this.audioUrl = in.readString();
        this.audioTime = in.readString();
        this.tagColor = in.readString();
        this.tagName = in.readString();
        // Any non-zero byte reads as true.
        this.read = in.readByte() != 0;
        this.expanded = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }

    /**
     * 全参构造函数
     */
    public InfoItem(Long infoId, String titleId, String columnId, String dataType
            , String titleText, String subTitle, String description
            , String imageUrl, String sourceName, String publishTime, String linkUrl, String shareUrl, String remark, int topId, int orderId
            , String poiType, String poiLocation, String address, String infoType, String listType
            , String zoneId, String zoneName, int commentCount, int commentFlag
            , String mark, String cellType, String category, String extraCode
            , String audioUrl, String audioTime, String tagColor, String tagName) {
        // The parameter order differs from the Parcel order. read, expanded and selected are not
        // parameters and stay false.
        this.infoId = infoId;
        this.titleId = titleId;
        this.columnId = columnId;
        this.dataType = dataType;
        this.titleText = titleText;
        this.subTitle = subTitle;
        this.description = description;
        this.imageUrl = imageUrl;
        this.sourceName = sourceName;
        this.publishTime = publishTime;
        this.linkUrl = linkUrl;
        this.shareUrl = shareUrl;
        this.remark = remark;
        this.topId = topId;
        this.orderId = orderId;
        this.poiType = poiType;
        this.poiLocation = poiLocation;
        this.address = address;
        this.infoType = infoType;
        this.listType = listType;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.commentCount = commentCount;
        this.commentFlag = commentFlag;
        this.mark = mark;
        this.cellType = cellType;
        this.category = category;
        this.extraCode = extraCode;
        this.audioUrl = audioUrl;
        this.audioTime = audioTime;
        this.tagColor = tagColor;
        this.tagName = tagName;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnId() {
        return this.columnId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTitleText() {
        return this.titleText;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public int getTopId() {
        return this.topId;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiType() {
        return this.poiType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getPoiLocation() {
        return this.poiLocation;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getAddress() {
        return this.address;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getInfoType() {
        return this.infoType;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getListType() {
        return this.listType;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getZoneId() {
        return this.zoneId;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public String getZoneName() {
        return this.zoneName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setExtraCode(String extraCode) {
        this.extraCode = extraCode;
    }

    public String getCategory() {
        return category;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getExtraCode() {
        return this.extraCode;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public String getTagColor() {
        return this.tagColor;
    }

    public String getTagName() {
        return this.tagName;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getMark() {
        return mark;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getCellType() {
        return cellType;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setInfoId(Long infoId) {
        this.infoId = infoId;
    }

    public Long getInfoId() {
        return this.infoId;
    }

    public boolean isRead() {
        return read;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleId() {
        return this.titleId;
    }


    /**
     * Lets Android rebuild InfoItem objects and arrays from a Parcel. createFromParcel delegates
     * to the protected Parcel constructor, and newArray returns an array of the given size filled
     * with nulls.
     */
    public static final Creator<InfoItem> CREATOR = new Creator<InfoItem>() {
        @Override
        public InfoItem createFromParcel(Parcel source) {
            return new InfoItem(source);
        }

        @Override
        public InfoItem[] newArray(int size) {
            return new InfoItem[size];
        }
    };
}
