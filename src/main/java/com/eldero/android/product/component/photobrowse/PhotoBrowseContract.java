/*
 * Declares what PhotoBrowsePresenter hands back to the photo browser: the photo set with its URLs,
 * the comment count text, and the favourite state.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.BaseView;

import java.util.ArrayList;

public class PhotoBrowseContract {
    public interface PhotoBrowseView extends BaseView {
        void showPhotos(PhotoEntity photoEntity, ArrayList<String> urls);

        void showCommentCount(String count);

        void setCollected(boolean isCollected);
    }
}
