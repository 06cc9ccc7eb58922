package com.eldero.android.product.component.praise;

/**
 * Counts of infocount.do (type 1); only the comment count is used.
 */
public class PariseNumBean {

    private String commentnum;

    public String getCommentnum() {
        return commentnum;
    }
}
