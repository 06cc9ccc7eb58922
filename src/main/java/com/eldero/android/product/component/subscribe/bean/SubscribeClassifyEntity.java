/*
 * Read-only reply holder. flag and classes have no setters and stay null unless filled in.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * Reply of bookcatesdimension.do.
 */
public class SubscribeClassifyEntity {

    private String flag;
    private List<SubscribeClassifyBean> classes;

    public String getFlag() {
        return flag;
    }

    public List<SubscribeClassifyBean> getClasses() {
        return classes;
    }
}
