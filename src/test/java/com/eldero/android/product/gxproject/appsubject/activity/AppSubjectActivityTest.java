/*
 * Opens AppSubjectActivity for channel "3" against the test backend and checks that the title, the
 * channel's groups and their app names are among the shown texts. MatterScreens.firstStart runs
 * first, so the app points at the inherited server and has a saved site. The tall w360dp-h2400dp
 * qualifier lets more rows be laid out at once for shownTexts to find.
 */
package com.eldero.android.product.gxproject.appsubject.activity;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.gxproject.matter.MatterScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AppSubjectActivityTest extends BackendTest {
    @Test
    public void topicPageListsItsApps() throws Exception {
        MatterScreens.firstStart(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppSubjectActivity.class)
                .putExtra("CHANNEL_ID", "3").putExtra("TITLE", "服务").putExtra("ALL_APPS_CHANNEL_ID", "3");
        Activity activity = Robolectric.buildActivity(AppSubjectActivity.class, intent).setup().get();
        // Lets 2000 ms of app time pass so the channel's responses arrive and are bound before the
        // texts are read.
        run(2000);
        List<String> shown = shownTexts(activity.getWindow().getDecorView());
        // containsAll ignores order and any extra texts, and the full list is the failure message.
        assertTrue(shown.toString(), shown.containsAll(List.of("服务", "政务服务", "社保查询", "生活服务", "预约挂号", "交通出行", "违章查询")));
    }
}
