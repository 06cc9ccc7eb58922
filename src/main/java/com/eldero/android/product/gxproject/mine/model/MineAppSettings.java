/*
 * Serializable settings bean for a light-app entry whose fields start as empty strings, zero, an
 * empty tags array and false. Unset fields therefore read back as blank rather than null, except
 * apps, which stays null until setApps is called.
 */
package com.eldero.android.product.gxproject.mine.model;

import com.eldero.android.product.component.lightapp.LightAppItem;

import java.io.Serializable;
import java.util.List;

public class MineAppSettings implements Serializable {
    private String title = "";
    private String appId = "";
    private String url = "";
    private String description = "";
    private int sort = 0;
    private String type = "";
    private int count = 0;
    private String logo = "";
    /**
     * getTags returns this array itself, so a caller that changes its elements changes the bean.
     */
    private String[] tags = {};
    private String extra = "";
    private boolean enabled = false;
    private List<LightAppItem> apps;

    public String getAppId() {
        return appId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setApps(List<LightAppItem> apps) {
        this.apps = apps;
    }

    public String getUrl() {
        return url;
    }

    public int getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getLogo() {
        return logo;
    }

    public String[] getTags() {
        return tags;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
