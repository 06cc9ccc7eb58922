/*
 * Checks subscriptions on the app subscription screen of channel 3 for a signed-in user. One tap
 * on a toggle adds the app to 我的订阅, which a newly opened screen then shows. A run of taps must
 * keep that section in step with each toggle while the service page and the market stay open.
 * tapToggle finds an app's row by its text and clicks that row's toggle. mySubscriptions reads the
 * texts from the 我的订阅 heading up to 全部服务.
 */
package com.eldero.android.product.gxproject.appssub;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.runLaidOut;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static com.eldero.android.product.gxproject.matter.MatterScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.gxproject.allapps.activity.AllAppsActivity;
import com.eldero.android.product.gxproject.appsubject.activity.AppSubjectActivity;
import com.eldero.android.product.gxproject.matter.MatterScreens;
import com.eldero.android.product.gxproject.user.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AppsSubActivityTest extends BackendTest {
    private static Activity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsSubActivity.class).putExtra("CHANNEL_ID", "3");
        Activity activity = Robolectric.buildActivity(AppsSubActivity.class, intent).setup().get();
        // Two seconds after setup let the channel's apps appear before any text is read.
        run(2000);
        return activity;
    }

    @Test
    public void appSubscribedWhileLoggedInIsListed() throws Exception {
        MatterScreens.firstStart(server);
        SignIn.login("zhangsan");
        Activity activity = open();
        List<String> shown = shownTexts(activity.getWindow().getDecorView());
        // Before any toggle, the user has no 我的订阅 section.
        assertFalse(shown.toString(), shown.contains("我的订阅"));

        tapToggle(activity.getWindow().getDecorView(), "公交查询");
        run(1000);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());

        shown = shownTexts(open().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("我的订阅"));
        // The first text after the heading must be the app just subscribed.
        assertEquals(shown.toString(), "公交查询", shown.get(shown.indexOf("我的订阅") + 1));
    }

    @Test
    public void mySubscriptionsFollowTogglesInARow() throws Exception {
        MatterScreens.firstStart(server);
        SignIn.login("zhangsan");
        // the 服务 page this screen is opened from: it turns each toggle into the "appList" reload
        Robolectric.buildActivity(AppSubjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppSubjectActivity.class)
                .putExtra("CHANNEL_ID", "3").putExtra("ALL_APPS_CHANNEL_ID", "3")).setup();
        // the service market, whose 我的应用 grid follows the same subscriptions
        View market = Robolectric.buildActivity(AllAppsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllAppsActivity.class)
                .putExtra("CHANNEL_ID", "3")).setup().get().getWindow().getDecorView();
        View root = open().getWindow().getDecorView();
        // Each of the three apps is tapped twice, so all three end up unsubscribed; the expected
        // state is read from the screen before each tap.
        for (String app : new String[] {"社保查询", "违章查询", "社保查询", "预约挂号", "违章查询", "预约挂号"}) {
            boolean subscribing = !mySubscriptions(root).contains(app);
            tapToggle(root, app);
            // Up to 100 rounds of 50 ms, about 5 seconds, laying out both screens each round,
            // until the section matches the expected state.
            for (int i = 0; i < 100 && mySubscriptions(root).contains(app) != subscribing; i++) {
                runLaidOut(50, root, market);
            }
            assertEquals(app + " " + shownTexts(root), subscribing, mySubscriptions(root).contains(app));
        }
        runLaidOut(1000, root, market);
        // With every app unsubscribed again, the market's 我的应用 section must be gone too.
        assertFalse(shownTexts(market).toString(), shownTexts(market).contains("我的应用"));
    }

    /** Taps the 订阅 toggle of the first shown app with that name. */
    private static void tapToggle(View root, String app) {
        View row = (View) withText(root, app).getParent();
        // Climbs from the text's parent to the first ancestor that holds an ll_app_sub view; a
        // higher ancestor could hold other rows' toggles, so the first one found must be the row.
        while (row.findViewById(R.id.ll_app_sub) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ll_app_sub).performClick();
    }

    /** The texts of the 我的订阅 section, empty while it is not shown. */
    private static List<String> mySubscriptions(View root) {
        List<String> shown = shownTexts(root);
        // The sublist includes the 我的订阅 heading and stops before 全部服务, so an app counts only if it
        // lies between the two.
        return shown.contains("我的订阅") ? shown.subList(shown.indexOf("我的订阅"), shown.indexOf("全部服务")) : List.of();
    }
}
