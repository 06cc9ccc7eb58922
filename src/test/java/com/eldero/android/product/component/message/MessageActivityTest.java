package com.eldero.android.product.component.message;

import static com.eldero.android.product.component.infolist.Screens.layout;
import static com.eldero.android.product.component.infolist.Screens.run;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends BackendTest {
    /** The titles of the message rows, top to bottom. */
    private static List<String> titles(MessageActivity activity) {
        ListView list = activity.findViewById(R.id.infolist);
        layout(list, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.infolist_item_title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    @Test
    public void pushedInfosAreListedNewestFirstAndKeptForTheNextVisit() throws Exception {
        List<String> pushed = List.of("关于端午节期间政务服务中心办公时间的通知", "自治区出台优化营商环境若干措施", "“一网通办”平台全新上线");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        run(1500);
        assertEquals(pushed, titles(activity));

        server.stop();
        MessageActivity offline = Robolectric.buildActivity(MessageActivity.class).setup().get();
        run(1500);
        assertEquals(pushed, titles(offline));
        server = Screens.startServer();
    }
}
