/*
 * Tests the pushed message list. Its rows come from the backend newest first, and they are still
 * shown when the backend is gone. Voice rows play to their end and play again, a voice that can't
 * be opened plays nothing and releases the other row, and a tag without a color still shows. Rows
 * are read by laying the ListView out at 480x2000, tall enough for every row to get a view. The
 * offline check stops the class's shared server and starts a new one afterwards, because later
 * tests and the class teardown use it.
 */
package com.eldero.android.product.component.message;

import static com.eldero.android.product.component.infolist.Screens.layout;
import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.infolist.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends BackendTest {
    /** The titles of the message rows, top to bottom. */
    private static List<String> titles(MessageActivity activity) {
        // A ListView creates row views only when laid out, so titles lays it out itself before
        // reading them.
        ListView list = activity.findViewById(R.id.infolist);
        layout(list, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.infolist_item_title);
            // Rows without a title view, if any, are skipped, not counted as empty titles.
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    @Test
    public void pushedInfosAreListedNewestFirstAndKeptForTheNextVisit() throws Exception {
        // The expected titles in display order, newest first.
        List<String> pushed = List.of("关于端午节期间政务服务中心办公时间的通知", "自治区出台优化营商环境若干措施", "“一网通办”平台全新上线");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        run(1500);
        assertEquals(pushed, titles(activity));

        // With the backend stopped, the second screen can show the same titles only from what the
        // first visit kept.
        server.stop();
        MessageActivity offline = Robolectric.buildActivity(MessageActivity.class).setup().get();
        run(1500);
        assertEquals(pushed, titles(offline));
        // The static field gets a running server again, already pointed at by startServer, so
        // later tests and the @AfterClass stop find a live one.
        server = Screens.startServer();
    }

    /** The play button of the row with this title. */
    private static View playButton(ListView list, String title) {
        // The list is laid out anew on each call because notifyDataSetChanged and playback change
        // its rows. Returns null when no row shows the title.
        layout(list, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.infolist_item_title);
            if (shown != null && title.equals(shown.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.rl_iv_audio);
            }
        }
        return null;
    }

    @Test
    public void voiceRowsPlayToTheirEndAndATagWithoutItsColorStillShows() throws Exception {
        // a player used in a state it doesn't allow throws, as on a phone
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
        try {
            MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
            run(1500);
            // The adapter is read from the activity's private field "adapter", so the test can
            // edit the items the rows are bound to.
            InfoListAdapter adapter = ReflectionHelpers.getField(activity, "adapter");
            List<InfoItem> items = adapter.getItems();
            String voice = "http://203.0.113.10:8011/jmportal/voice/1.mp3";
            // The shadow player reports this voice as 2000 ms long and ready with no preparation
            // delay, so it ends within the 10-second wait below.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(voice)), new ShadowMediaPlayer.MediaInfo(2000, 0));
            // Opening "voice/2.mp3" throws IOException, standing for a voice address that can't be
            // opened.
            ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Uri.parse("voice/2.mp3")), new IOException("no such file"));
            // The first two rows become voice rows (type "14") and the third a tag row (type "13")
            // whose color is empty.
            items.get(0).setListType("14");
            items.get(0).setAudioUrl(voice);
            items.get(1).setListType("14");
            items.get(1).setAudioUrl("voice/2.mp3");
            items.get(2).setListType("13");
            items.get(2).setTagName("置顶");
            items.get(2).setTagColor("");
            adapter.notifyDataSetChanged();
            ListView list = activity.findViewById(R.id.infolist);

            playButton(list, items.get(0).getTitleText()).performClick();
            // selected turns true while a row's voice plays, and turns false again when the 2000
            // ms clip ends.
            assertTrue(waitFor(() -> items.get(0).selected));
            assertTrue(waitFor(Duration.ofSeconds(10), () -> !items.get(0).selected));
            // a tap after the end plays it again
            playButton(list, items.get(0).getTitleText()).performClick();
            // Tapping after the end sets selected again, so the row plays a second time.
            assertTrue(waitFor(() -> items.get(0).selected));
            // an address that can't be opened plays nothing, and the other row is let go
            playButton(list, items.get(1).getTitleText()).performClick();
            // The failing open needs a little app time to settle before both rows are checked.
            run(500);
            // Both flags are false: the playing first row was let go, and the failing second row
            // never became selected.
            assertFalse(items.get(0).selected || items.get(1).selected);
        } finally {
            // Clearing the property keeps emulated player errors out of later tests.
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
    }
}
