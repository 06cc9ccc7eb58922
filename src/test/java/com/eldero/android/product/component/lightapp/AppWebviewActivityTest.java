/*
 * Drives a light app's web view screen as a signed-in user: tapping the collect icon subscribes,
 * opening the app again shows the icon selected, the visit appears among the user's footprint
 * records, and a later tap unsubscribes. Each screen is started through AppWebviewActivity.start
 * from a throwaway activity and built from the intent that start recorded, with the backend
 * answering between steps.
 */
package com.eldero.android.product.component.lightapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;
import com.eldero.android.product.gxproject.mine.model.MineContact;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppWebviewActivityTest extends BackendTest {
    /**
     * The address passed to the screen, which the footprint record is expected to carry.
     */
    private static final String PAGE = "http://203.0.113.10:8011/jmportal/app/203.html";
    /**
     * Saving a user with item id "u1001" signs the app in, so subscription and footprint requests
     * go out for that user.
     */
    private static void signIn() {
        UserInfo user = new UserInfo();
        user.setItemId("u1001");
        user.setLoginName("zhangsan");
        new UserManager().saveUser(user);
    }

    /**
     * isCollect is passed as "", so the icon's selected state must come from the screen itself;
     * the second open below relies on that to show the icon selected.
     */
    private static AppWebviewActivity open(String appId, String isCollect) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppWebviewActivity.start(from, PAGE, "医保缴费", "", "", appId, "医保缴费", isCollect);
        return Robolectric.buildActivity(AppWebviewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aLightAppIsSubscribedFromItsPageAndItsVisitRecorded() throws Exception {
        signIn();
        AppWebviewActivity activity = open("203", "");
        Screens.run(1000);
        // Before any subscription the collect icon is not selected.
        assertFalse(activity.findViewById(R.id.top_collect_iv).isSelected());

        WebView web = activity.findViewById(R.id.cordova_webview);
        // Robolectric's WebView loads nothing, so the page-finished callback of the screen's
        // WebViewClient is invoked directly.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        activity.findViewById(R.id.top_collect_iv).performClick();
        Screens.run(1000);
        // The toast is the only direct sign that the subscription request succeeded.
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());

        AppWebviewActivity again = open("203", "");
        Screens.run(1000);
        assertTrue(again.findViewById(R.id.top_collect_iv).isSelected());
        List<MineContact> visits = new ArrayList<>();
        // Loads the footprints of "u1001". Only the first-page callback collects records, into a
        // list the assertions read after the run.
        new MineApi().loadFootRecords("u1001", new MineCallbacks.RecordListCallback() {
            @Override
            public void onMoreRecordsLoaded(List<MineContact> list) {
            }

            @Override
            public void onRecordsLoaded(List<MineContact> list) {
                visits.addAll(list);
            }
        });
        Screens.run(1000);
        // The first footprint record carries the page address, showing that the visit was
        // recorded.
        assertEquals(PAGE, visits.get(0).getUrl());

        // More app time passes before the second tap on the icon. ClickUtils keeps the time of the
        // last tap, and Screens.pointAt resets it only at the start of each test.
        Screens.run(600);
        again.findViewById(R.id.top_collect_iv).performClick();
        Screens.run(1000);
        assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
        // After unsubscribing, the icon goes back to not selected.
        assertFalse(again.findViewById(R.id.top_collect_iv).isSelected());
    }
}
