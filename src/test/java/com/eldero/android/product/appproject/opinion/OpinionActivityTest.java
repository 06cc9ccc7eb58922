/*
 * Drives the feedback screen through the top-bar send button twice. The first send has empty
 * fields and must only raise the content-error toast. The second has an opinion and a contact
 * number, after which the sent text must appear in the screen's list and a success toast must
 * show. lists scans the list adapter for an OpinionItem whose content matches.
 */
package com.eldero.android.product.appproject.opinion;

import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListAdapter;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest extends BackendTest {
    @Test
    public void refusesEmptyTextThenSendsFeedbackAndListsIt() throws Exception {
        OpinionActivity activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        activity.findViewById(R.id.jm_top_bar_right).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.opinion_contont_error), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_opinion)).setText("希望增加夜间办事服务");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800000001");
        activity.findViewById(R.id.jm_top_bar_right).performClick();
        SingleLayoutListView list = activity.findViewById(R.id.infolist);
        // waitFor's result is ignored here, so the next line repeats the check and fails the test
        // if the list never held the text within ten seconds.
        waitFor(Duration.ofSeconds(10), () -> lists(list, "希望增加夜间办事服务"));
        assertTrue(lists(list, "希望增加夜间办事服务"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    private static boolean lists(SingleLayoutListView list, String content) {
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // The instanceof check lets rows of any other type pass without a ClassCastException.
            if (rows.getItem(i) instanceof OpinionItem && content.equals(((OpinionItem) rows.getItem(i)).getContent())) {
                return true;
            }
        }
        return false;
    }
}
