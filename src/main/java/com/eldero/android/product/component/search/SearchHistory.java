/*
 * A search-history entry holding a keyword, a timestamp that defaults to 0 and a boxed id that
 * stays null until set; it has a no-argument constructor and setters, so it can be filled field by
 * field.
 */
package com.eldero.android.product.component.search;

public class SearchHistory {

    private Long id;

    private String keyword;

    private long timestamp;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String keyword, long timestamp) {
        this.id = id;
        this.keyword = keyword;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
