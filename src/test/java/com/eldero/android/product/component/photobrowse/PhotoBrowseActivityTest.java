/*
 * Opens a photo-set info in PhotoBrowseActivity and checks that the picture counter and caption
 * follow the pager. It then saves the current picture and checks that the toast names a saved,
 * non-empty file. Write permission to external storage is granted first so that saving can go
 * ahead.
 */
package com.eldero.android.product.component.photobrowse;

import static com.eldero.android.product.component.infolist.Screens.caller;
import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.open;
import static com.eldero.android.product.component.infolist.Screens.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.InfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseActivityTest extends BackendTest {
    @Test
    public void aPhotoSetIsSwipedAndAPictureSaved() throws Exception {
        // Granting the permission up front means saving needs no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InfoItem item = new InfoItem();
        // Info 1203 in column 12 is the photo set the backend serves with three pictures.
        item.setTitleId("1203");
        item.setColumnId("12");
        PhotoBrowseActivity.startWithInfo(caller(), item, "");
        PhotoBrowseActivity activity = (PhotoBrowseActivity) open(next());
        run(500);
        TextView count = activity.findViewById(R.id.picture_count);
        TextView title = activity.findViewById(R.id.picture_title);
        // The counter is 1-based over the set's three pictures.
        assertEquals("1/3", count.getText().toString());
        assertEquals("服务大厅", title.getText().toString());

        ((ViewPager) activity.findViewById(R.id.picture_viewPager)).setCurrentItem(1);
        assertEquals("2/3", count.getText().toString());
        assertEquals("自助服务区", title.getText().toString());

        activity.findViewById(R.id.picture_down).performClick();
        // Saving downloads the picture from the backend, so it gets a second and a half of app
        // time before the toast is read.
        run(1500);
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("保存路径为："));
        // The toast's text after the prefix is the saved file's path; a length above 0 shows the
        // picture was actually written.
        assertTrue(saved, new File(saved.substring("保存路径为：".length())).length() > 0);
    }
}
