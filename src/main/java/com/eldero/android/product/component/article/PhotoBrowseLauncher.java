/*
 * Opens the photo browser after an image click. It splits the ';'-joined key into two title parts
 * and the ';'-joined image list into photos, drops the divider asset image, and works out the
 * clicked photo's position in the filtered list. All fields keep their values between calls, so a
 * reused launcher carries over titles and state from earlier clicks.
 */
package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

public class PhotoBrowseLauncher {
    private int currentIndex;
    private String titleText;
    private String subTitle;
    private boolean skipLineImage = false;

    private Activity activity;

    public PhotoBrowseLauncher(Activity activity) {
        this.activity = activity;
    }

    public void openPhotoBrowse(String picList, String currentPic, String times) {
        // An empty times gives one empty element, so titleText becomes "" and subTitle keeps its
        // earlier value.
        String[] info = times.split(";");
        if (info.length > 0) {
            titleText = info[0];
        }
        if (info.length > 1) {
            subTitle = info[1];
        }

        // String.split drops trailing empty strings, so "a.png;b.png;" gives two entries and no
        // empty one.
        String[] pics = picList.split(";");
        ArrayList<String> photoList = new ArrayList<>();
        for (int i = 0; i < pics.length; i++) {
            if (!"file:///android_asset/images/line.png".equals(pics[i])) {
                photoList.add(pics[i]);
            } else {
                skipLineImage = true;
            }
            // the divider image is left out of the list, so later indexes shift by the number of dividers before them
            if (currentPic.equals(pics[i])) {
                // For pics [a, divider, b] with b clicked, b is the second entry added, so
                // currentIndex is 1 rather than i = 2. If no pic matches, currentIndex keeps its
                // earlier value, which is 0 on a fresh launcher.
                if (skipLineImage) {
                    currentIndex = photoList.size() - 1;
                } else {
                    currentIndex = i;
                }
            }
        }
        PhotoBrowseActivity.startWithPictures(activity, photoList, subTitle, titleText,
                currentIndex);
    }
}
