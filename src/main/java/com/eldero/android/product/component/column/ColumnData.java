/*
 * Holds one ColumnParser result: the server flag, which presenters compare with a stored flag to
 * decide a cache rewrite, and the parsed column items.
 */
package com.eldero.android.product.component.column;

import java.util.List;

public class ColumnData {
    private String flag;
    private List<ColumnItem> resources;

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setResources(List<ColumnItem> resources) {
        this.resources = resources;
    }

    public List<ColumnItem> getResources() {
        return this.resources;
    }
}
