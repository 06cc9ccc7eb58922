/*
 * Opens the comment screen for an article and reads its rows as per-field text lists. One test
 * checks the listed comments and praise counts. A first praise must raise a count by one, a second
 * must be refused with a toast, and the raised count must still show when the screen is opened
 * again. The other test refuses an empty comment and lists a written one at the top.
 */
package com.eldero.android.product.component.comment;

import static com.eldero.android.product.component.infolist.Screens.run;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends BackendTest {
    private static CommentActivity open(String titleId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("TITLE_ID", titleId).putExtra("RESOURCE_ID", "12").putExtra("CTYPE", "1");
        CommentActivity activity = (CommentActivity) Screens.open(intent);
        run(500);
        return activity;
    }

    /** The comment rows shown, top to bottom. */
    private static List<View> rows(CommentActivity activity) {
        ListView list = activity.findViewById(R.id.comment_list);
        // The list is laid out at 480 by 4000 on each call so that every comment row becomes a
        // child. Children without a comment_item_content view are left out.
        list.layout(0, 0, 480, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.comment_item_content) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    private static List<String> column(CommentActivity activity, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(activity)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    @Test
    public void commentsAreListedAndAPraiseCountsOnce() throws Exception {
        CommentActivity activity = open("1201");
        assertEquals(List.of("希望县区也能同步落实。", "企业开办越来越方便了，点赞！"), column(activity, R.id.comment_item_content));
        assertEquals(List.of("1", "3"), column(activity, R.id.comment_item_parisenum));

        rows(activity).get(0).findViewById(R.id.comment_item_parise).performClick();
        run(1000);
        assertEquals(List.of("2", "3"), column(activity, R.id.comment_item_parisenum));
        rows(activity).get(0).findViewById(R.id.comment_item_parise).performClick();
        assertEquals(activity.getString(R.string.parise_already), ShadowToast.getTextOfLatestToast());

        // A fresh screen must also show 2, so the praise was kept beyond the first screen.
        assertEquals(List.of("2", "3"), column(open("1201"), R.id.comment_item_parisenum));
    }

    @Test
    public void anEmptyCommentIsRefusedAndAWrittenOneIsListed() throws Exception {
        CommentActivity activity = open("1202");
        activity.writeOnClick(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.comment_toast_one), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("办事大厅的指引很清楚");
        // The typed text has ten characters and 130 remain, so the limit is 140.
        assertEquals("还可以输入130字", ((TextView) dialog.findViewById(R.id.change_text_num)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        run(1500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment comes first, above the one already listed for 1202.
        assertEquals(List.of("办事大厅的指引很清楚", "社保在手机上就能办，很好。"), column(activity, R.id.comment_item_content));
    }
}
