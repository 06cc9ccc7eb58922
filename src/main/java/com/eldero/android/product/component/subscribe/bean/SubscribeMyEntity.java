/*
 * Read-only reply holder. It carries result and message where the other replies use flag. resource
 * lists MySubscribeBean entries, and every field stays null unless filled in.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * Reply of mybookcateslist.do.
 */
public class SubscribeMyEntity {

    private String result;
    private String message;
    private List<MySubscribeBean> resource;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<MySubscribeBean> getResource() {
        return resource;
    }
}
