package com.eldero.android.product.gxproject.search;

/**
 * A keyword of the search screen, cached in the "gxsearchkey" table: type "hot" for the server's
 * hot keys, "his" for the user's history (time in ms).
 */
public class GXSearchKeyBean {

    private Long id;
    private String keyword;
    private String type;
    private long time;

    public GXSearchKeyBean() {
    }

    public GXSearchKeyBean(Long id, String keyword, String type, long time) {
        this.id = id;
        this.keyword = keyword;
        this.type = type;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
