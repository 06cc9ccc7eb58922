/*
 * Holds an area's name and code plus a selection flag that AreaAdapter reads to color the row and
 * AreaPopup sets on click.
 */
package com.eldero.android.product.gxproject.area;

public class AreaItem {
    private String name;
    private String code;
    /**
     * Starts false, so new items show unselected.
     */
    private Boolean selected = false;

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
