/*
 * Mutable holder with no checks. Either constructor or the setters may fill it, and any field, the
 * boxed id included, can be null.
 */
package com.eldero.android.product.component.splash;

/**
 * One splash picture of splash.do: image url, link opened on tap and caption.
 */
public class PicsBean {

    /**
     * A boxed Long rather than a long, so it stays null when the no-argument constructor is used
     * and no id is set afterwards.
     */
    private Long id;
    private String pic;
    private String link;
    private String text;

    public PicsBean() {
    }

    public PicsBean(Long id, String pic, String link, String text) {
        this.id = id;
        this.pic = pic;
        this.link = link;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
