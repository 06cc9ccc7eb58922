/*
 * Holds the data for one grid entry. Alias accessors let other parsers store their own values in
 * the same fields, as the comment above setColumnId lists. The three constructors cover a full
 * record, a cell with only a type and link (title and image set to ""), and a local-icon cell with
 * a title, type and drawable id.
 */
package com.eldero.android.product.component.lightapp;

public class LightAppItem {

    private Long id;

    private String appId; //轻应用ID
    private String appName; //门户名称
    private String title; //标题
    private String summary; //摘要
    private String imageUrl; //图片路径
    private String extra; //附加数据

    private String extraText; //附加文字
    private String category; //分类编码 专用扩展
    private String ext; //intro 轻应用特有属性

    private String keyword; // keyword


    private String type;
    /**
     * getLink returns "" unless a link is set; the full constructor can still store null here.
     */
    private String link = "";

    /**
     * 0 means no drawable is set; the adapter passes this value to setImageResource only for
     * "goto" items.
     */
    private int iconResId = 0;
    /**
     * isChecked and isCollectable both read this one field.
     */
    private boolean collectable = false;

    public LightAppItem(){

    }

    public LightAppItem(Long id, String appId, String appName, String title,
                        String summary, String imageUrl, String extra,
                        String extraText, String category, String ext, String keyword,
                        String type,int iconResId,String link,boolean collectable) {
        this.id = id;
        this.appId = appId;
        this.appName = appName;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.extra = extra;
        this.extraText = extraText;
        this.category = category;
        this.ext = ext;
        this.keyword = keyword;
        this.type = type;
        this.iconResId = iconResId;
        this.link = link;
        this.collectable = collectable;
    }

    /**
     * Empty title and image give the adapter "" instead of null to show.
     */
    public LightAppItem(String type,String link){
        this.type = type;
        this.link = link;
        this.title = "";
        this.imageUrl = "";
    }

    /**
     * link stays "" and imageUrl stays null, which fits the adapter's "goto" branch because it
     * draws iconResId and loads no URL.
     */
    public LightAppItem(String title,String type,int iconResId){
        this.title = title;
        this.type = type;
        this.iconResId = iconResId;
    }

    public Long getId() {
        return id;
    }

    public void setIconResId(int iconResId){
        this.iconResId = iconResId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }


    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getIconResId(){
        return iconResId;
    }

    public String getLink() {
        return link;
    }

    public boolean isChecked(){
        return collectable;
    }

    public void setCollectable(boolean collectable) {
        this.collectable = collectable;
    }

    public boolean isCollectable() {
        return collectable;
    }

    // The same fields under the names the composite-page and search parsers use: appName holds
    // the owning column id, link the column name, type the row kind, summary the url, imageUrl the
    // icon, ext the light-app type, category the hudong type, extraText isshowtopview, extra
    // isopen and keyword the time.

    public void setColumnId(String columnId) {
        // The column id lands in appName, so getAppName returns it and a later setAppName replaces
        // it.
        this.appName = columnId;
    }

    public void setColumnName(String columnName) {
        // The column name lands in link, so the adapter's getLink returns the column name.
        this.link = columnName;
    }

    public void setDataType(String dataType) {
        this.type = dataType;
    }

    /**
     * Returns the same field that setType and setDataType write.
     */
    public String getAppType() {
        return type;
    }

    public String getName() {
        return title;
    }

    public void setUrl(String url) {
        // The url lands in summary, so getUrl and getSummary return the same value.
        this.summary = url;
    }

    public String getUrl() {
        return summary;
    }

    public void setIconPath(String iconPath) {
        this.imageUrl = iconPath;
    }

    public String getIconUrl() {
        return imageUrl;
    }

    public void setLightAppType(String lightAppType) {
        this.ext = lightAppType;
    }

    public void setHudongType(String hudongType) {
        this.category = hudongType;
    }

    public void setIsShowTopView(String isShowTopView) {
        this.extraText = isShowTopView;
    }

    public void setIsOpen(String isOpen) {
        this.extra = isOpen;
    }

    public void setTime(String time) {
        this.keyword = time;
    }
}
