/*
 * Holds a title, a link and a list of PhotoItem values; the class itself never assigns these
 * fields, so callers should check pics for null before iterating.
 */
package com.eldero.android.product.component.photobrowse;

import java.util.List;

/**
 * Reply of pic.do: the photo set's title, share link and pictures.
 */
public class PhotoEntity {

    private String titletext;
    private String downurl;
    private List<PhotoItem> pics;

    public String getTitletext() {
        return titletext;
    }

    public String getDownurl() {
        return downurl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by a caller show up in this object.
     */
    public List<PhotoItem> getPics() {
        return pics;
    }

    /**
     * One picture with its own title and text.
     */
    public static class PhotoItem {

        private String picid;
        private String picurl;
        private String title;
        private String text;

        public String getPhotoId() {
            return picid;
        }

        public String getPicUrl() {
            return picurl;
        }

        /**
         * Returns the same picurl as getPicUrl; both names read one field.
         */
        public String getUrl() {
            return picurl;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
