/*
 * Holds one titled group of InfoItem entries together with its id and a count that is kept as
 * text.
 */
package com.eldero.android.product.component.infolist;

import java.util.List;

/**
 * 信息分组实体类
 */
public class InfoGroup{
    private String title;
    private String infoNum;
    private String groupId;
    /**
     * setItems keeps the list it is given and getItems returns that same list, so changes made to
     * it show through the group.
     */
    private List<InfoItem> items;

    public String getTitle() {
        return title;
    }

    public void setItems(List<InfoItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<InfoItem> getItems() {
        return items;
    }

    public String getInfoNum() {
        return infoNum;
    }

    public void setInfoNum(String infoNum) {
        this.infoNum = infoNum;
    }
}
