/*
 * Holds one favorited item as a flat set of text and count fields, converts it to and from
 * InfoItem, and moves between Android components as a Parcelable. fromInfoListBean and
 * toInfoListBean pass thirty-two getter results to the other type's all-args constructor purely by
 * position. toInfoListBeans applies the second conversion to each element of a list. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so both must change
 * together whenever a field is added or moved. The flags selected, pending and favorite travel
 * only through the Parcel path; the converters and the all-args constructor leave them at their
 * defaults.
 */
package com.eldero.android.product.component.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoItem;

import java.util.ArrayList;
import java.util.List;

public class FavoriteBean implements Parcelable {
    /** 选中状态 */
    private boolean selected = false;

    /** 是否收藏 */
    public boolean favorite = false;

    /** 待处理状态 */
    private boolean pending;

    /** 收藏ID */
    private Long favoriteId;

    /** 标题 */
    private String title;

    /** 作者 */
    private String author;

    /** 发布时间 */
    private String publishDate;

    /** 图片链接 */
    private String imageUrl;

    /** 内容链接 */
    private String contentUrl;

    /** 栏目ID */
    private String channelId;

    /** 栏目名称 */
    private String channelName;

    /** 类型编码 */
    private String typeCode;

    /** 类型名称 */
    private String typeName;

    /** 分类名称 */
    private String categoryName;

    /** 内容 */
    private String content;

    /** 摘要 */
    private String summary;

    /** 评论数 */
    private int commentCount;

    /** 阅读数 */
    private int readCount;

    /** 扩展链接 */
    private String extraUrl;

    /** 应用ID */
    private String appId;

    /** 应用名称 */
    private String appName;

    /** 图标链接 */
    private String iconUrl;

    /** 标签 */
    private String tag;

    /** 位置 */
    private String location;

    /** 地址 */
    private String address;

    /** 点赞数 */
    private int likeCount;

    /** 分享数 */
    private int shareCount;

    /** 备忘录 */
    private String memo;

    /** 电话 */
    private String phone;

    /** 电子邮件 */
    private String email;

    /** 固定电话 */
    private String tel;

    /** 传真 */
    private String fax;

    /** 状态 */
    private String status;

    /** 扩展字段1 */
    private String extra1;

    /** 备注 */
    private String remark;

    /**
     * 无参构造函数
     */
    public FavoriteBean() {
    }

    /**
     * 全参构造函数
     */
    public FavoriteBean(Long favoriteId, String title, String author, String publishDate, String imageUrl,
                        String contentUrl, String channelId, String channelName, String typeCode, String typeName,
                        String categoryName, String content, String summary, int commentCount, int readCount,
                        String extraUrl, String appId, String appName, String iconUrl, String tag, String location,
                        String address, int likeCount, int shareCount, String memo, String phone, String email,
                        String tel, String fax, String status, String extra1, String remark) {
        // Stores every argument as given, with no null checks. The three flags keep their
        // defaults.
        this.favoriteId = favoriteId;
        this.title = title;
        this.author = author;
        this.publishDate = publishDate;
        this.imageUrl = imageUrl;
        this.contentUrl = contentUrl;
        this.channelId = channelId;
        this.channelName = channelName;
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.categoryName = categoryName;
        this.content = content;
        this.summary = summary;
        this.commentCount = commentCount;
        this.readCount = readCount;
        this.extraUrl = extraUrl;
        this.appId = appId;
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.tag = tag;
        this.location = location;
        this.address = address;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.memo = memo;
        this.phone = phone;
        this.email = email;
        this.tel = tel;
        this.fax = fax;
        this.status = status;
        this.extra1 = extra1;
        this.remark = remark;
    }

    /**
     * InfoItem 转换为 FavoriteBean
     */
    public static FavoriteBean fromInfoListBean(InfoItem bean) {
        // Arguments are matched to FavoriteBean's constructor by position only, whatever each
        // getter is called. The first getter fills favoriteId, the second fills title, the third
        // fills author, and so on until the thirty-second fills remark. Reordering this list or
        // the constructor parameters silently shifts data between fields. A null bean throws
        // NullPointerException at the first getter.
        return new FavoriteBean(
                bean.getInfoId(),
                bean.getTitleId(),
                bean.getColumnId(),
                bean.getDataType(),
                bean.getTitleText(),
                bean.getSubTitle(),
                bean.getDescription(),
                bean.getImageUrl(),
                bean.getSourceName(),
                bean.getPublishTime(),
                bean.getLinkUrl(),
                bean.getShareUrl(),
                bean.getRemark(),
                bean.getTopId(),
                bean.getOrderId(),
                bean.getPoiType(),
                bean.getPoiLocation(),
                bean.getAddress(),
                bean.getInfoType(),
                bean.getListType(),
                bean.getZoneId(),
                bean.getZoneName(),
                bean.getCommentCount(),
                bean.getCommentFlag(),
                bean.getMark(),
                bean.getCellType(),
                bean.getCategory(),
                bean.getExtraCode(),
                bean.getAudioUrl(),
                bean.getAudioTime(),
                bean.getTagColor(),
                bean.getTagName()
        );
    }

    /**
     * FavoriteBean 转换为 InfoItem
     */
    public static InfoItem toInfoListBean(FavoriteBean favoriteBean) {
        // The same positional rule applies in the other direction: favoriteId goes into InfoItem's
        // first constructor parameter and remark into its last. selected, pending and favorite are
        // not carried over.
        return new InfoItem(
                favoriteBean.getFavoriteId(),
                favoriteBean.getTitle(),
                favoriteBean.getAuthor(),
                favoriteBean.getPublishDate(),
                favoriteBean.getImageUrl(),
                favoriteBean.getContentUrl(),
                favoriteBean.getChannelId(),
                favoriteBean.getChannelName(),
                favoriteBean.getTypeCode(),
                favoriteBean.getTypeName(),
                favoriteBean.getCategoryName(),
                favoriteBean.getContent(),
                favoriteBean.getSummary(),
                favoriteBean.getCommentCount(),
                favoriteBean.getReadCount(),
                favoriteBean.getExtraUrl(),
                favoriteBean.getAppId(),
                favoriteBean.getAppName(),
                favoriteBean.getIconUrl(),
                favoriteBean.getTag(),
                favoriteBean.getLocation(),
                favoriteBean.getAddress(),
                favoriteBean.getLikeCount(),
                favoriteBean.getShareCount(),
                favoriteBean.getMemo(),
                favoriteBean.getPhone(),
                favoriteBean.getEmail(),
                favoriteBean.getTel(),
                favoriteBean.getFax(),
                favoriteBean.getStatus(),
                favoriteBean.getExtra1(),
                favoriteBean.getRemark()
        );
    }

    /**
     * 批量转换 FavoriteBean 列表为 InfoItem 列表
     */
    public static List<InfoItem> toInfoListBeans(List<FavoriteBean> favoriteBeanList) {
        // Builds a new ArrayList in input order. An empty input gives an empty list, and a null
        // input throws in the for-each.
        List<InfoItem> infoListBeans = new ArrayList<>();
        for (FavoriteBean bean : favoriteBeanList) {
            infoListBeans.add(toInfoListBean(bean));
        }
        return infoListBeans;
    }

    /**
     * Android uses this to rebuild FavoriteBean objects and arrays from a Parcel.
     */
    public static final Creator<FavoriteBean> CREATOR = new Creator<FavoriteBean>() {
        @Override
        public FavoriteBean createFromParcel(Parcel source) {
            return new FavoriteBean(source);
        }

        @Override
        public FavoriteBean[] newArray(int size) {
            // Only allocates the array, so every slot starts as null.
            return new FavoriteBean[size];
        }
    };

    /**
     * Must mirror writeToParcel exactly, one read for each write. A field read out of turn would
     * take its neighbour's data and shift every later field.
     */
    protected FavoriteBean(Parcel source) {
        // The cast keeps a null id as null, because readValue returns whatever writeValue stored.
        this.favoriteId = (Long) source.readValue(Long.class.getClassLoader());
        this.title = source.readString();
        this.author = source.readString();
        this.publishDate = source.readString();
        this.imageUrl = source.readString();
        this.contentUrl = source.readString();
        this.channelId = source.readString();
        this.channelName = source.readString();
        this.typeCode = source.readString();
        this.typeName = source.readString();
        this.categoryName = source.readString();
        this.content = source.readString();
        this.summary = source.readString();
        // The ints sit between strings, so commentCount and readCount come after summary and
        // before extraUrl in both methods.
        this.commentCount = source.readInt();
        this.readCount = source.readInt();
        this.extraUrl = source.readString();
        this.appId = source.readString();
        this.appName = source.readString();
        this.iconUrl = source.readString();
        this.tag = source.readString();
        this.location = source.readString();
        this.address = source.readString();
        this.likeCount = source.readInt();
        this.shareCount = source.readInt();
        this.memo = source.readString();
        this.phone = source.readString();
        this.email = source.readString();
        this.tel = source.readString();
        this.fax = source.readString();
        this.status = source.readString();
        this.extra1 = source.readString();
        this.remark = source.readString();
        // Each flag comes back from a single byte, and any non-zero byte means true. writeToParcel
        // writes only 1 or 0.
        this.selected = source.readByte() != 0;
        this.pending = source.readByte() != 0;
        this.favorite = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the Long with its type so that a null favoriteId survives; writeLong
        // would need a non-null value to unbox.
        dest.writeValue(this.favoriteId);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.publishDate);
        dest.writeString(this.imageUrl);
        dest.writeString(this.contentUrl);
        dest.writeString(this.channelId);
        dest.writeString(this.channelName);
        dest.writeString(this.typeCode);
        dest.writeString(this.typeName);
        dest.writeString(this.categoryName);
        dest.writeString(this.content);
        dest.writeString(this.summary);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.readCount);
        dest.writeString(this.extraUrl);
        dest.writeString(this.appId);
        dest.writeString(this.appName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.tag);
        dest.writeString(this.location);
        dest.writeString(this.address);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.shareCount);
        dest.writeString(this.memo);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.tel);
        dest.writeString(this.fax);
        dest.writeString(this.status);
        dest.writeString(this.extra1);
        dest.writeString(this.remark);
        // The flags go last as 1 or 0 bytes, in the order selected, pending, favorite, matching
        // the three readByte calls.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pending ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
    }

    /**
     * These accessors only return or assign the field, with no validation or null handling.
     */
    public Long getFavoriteId() {
        return this.favoriteId;
    }

    public void setFavoriteId(Long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * publishDate is kept as a String, and this class does no date parsing or format check.
     */
    public String getPublishDate() {
        return this.publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContentUrl() {
        return this.contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * commentCount is the fourteenth constructor argument, so fromInfoListBean fills it from
     * InfoItem's fourteenth getter, getTopId.
     */
    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getExtraUrl() {
        return this.extraUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * likeCount is the twenty-third constructor argument, so fromInfoListBean fills it from
     * InfoItem.getCommentCount.
     */
    public int getLikeCount() {
        return this.likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return this.shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return this.tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFax() {
        return this.fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExtra1() {
        return this.extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * remark is both the last constructor parameter and the last String in the Parcel layout, so
     * fromInfoListBean fills it from getTagName.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
