/*
 * Serializable holder for one article's text, image, link, date and author, each with a getter and
 * setter pair that does no checking.
 */
package com.eldero.android.product.gxproject.mine.model;

import java.io.Serializable;

public class MineArticle implements Serializable {
    /**
     * Every field starts as an empty string, so reading an unset field gives "" rather than null,
     * although a setter can still store null.
     */
    private String title = "";
    private String subtitle = "";
    private String content = "";
    private String image = "";
    private String link = "";
    /**
     * date is kept as the text given, with no parsing or format check.
     */
    private String date = "";
    private String author = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
