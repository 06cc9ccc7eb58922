/*
 * Read-only reply holder. resource is the list of columns and stays null unless filled in.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * Reply of bookcateslist.do.
 */
public class SubscribeEntity {

    private String flag;
    private List<SubscribeInfoBean> resource;

    public String getFlag() {
        return flag;
    }

    public List<SubscribeInfoBean> getResource() {
        return resource;
    }
}
