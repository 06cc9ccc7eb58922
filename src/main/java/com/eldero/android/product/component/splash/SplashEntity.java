/*
 * Read-only wrapper of the reply. There are no setters or initializers, so each field, pics
 * included, is null unless filled in.
 */
package com.eldero.android.product.component.splash;

import java.util.List;

/**
 * Reply of splash.do.
 */
public class SplashEntity {

    private String flag;
    private String logintype;
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public String getLogintype() {
        return logintype;
    }

    public List<PicsBean> getPics() {
        return pics;
    }
}
