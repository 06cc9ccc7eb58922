package com.eldero.android.product.gxproject.appssub;

import static com.eldero.android.product.component.infolist.Screens.run;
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
        run(2000);
        return activity;
    }

    @Test
    public void appSubscribedWhileLoggedInIsListed() throws Exception {
        MatterScreens.firstStart(server);
        SignIn.login("zhangsan");
        Activity activity = open();
        List<String> shown = shownTexts(activity.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("我的订阅"));

        View app = withText(activity.getWindow().getDecorView(), "公交查询");
        View row = (View) app.getParent();
        while (row.findViewById(R.id.ll_app_sub) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ll_app_sub).performClick();
        run(1000);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());

        shown = shownTexts(open().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("我的订阅"));
        assertEquals(shown.toString(), "公交查询", shown.get(shown.indexOf("我的订阅") + 1));
    }
}
