/*
 * Checks the service market of channel 3 for a signed-in user. The categories and their apps must
 * be listed, and an app collected as a favourite must appear ahead of 全部服务. The favourite is
 * stored through FavoriteRepository before the screen opens, so the screen has to read it back
 * from the backend.
 */
package com.eldero.android.product.gxproject.allapps.activity;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.gxproject.matter.MatterScreens;
import com.eldero.android.product.gxproject.user.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AllAppsActivityTest extends BackendTest {
    @Test
    public void marketListsAppsByCategoryAndMyFavouriteApp() throws Exception {
        MatterScreens.firstStart(server);
        SignIn.login("zhangsan");
        // A one-element array lets the anonymous callback set a flag that the test can read.
        boolean[] collected = new boolean[1];
        new FavoriteRepository().collect("u1001", "zhangsan", "207", "违章查询", "1").execute(new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                collected[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        // The screen opens only after the collect call succeeds; onFail leaves the flag false, so
        // waitFor runs out.
        waitFor(() -> collected[0]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllAppsActivity.class).putExtra("CHANNEL_ID", "3");
        Activity activity = Robolectric.buildActivity(AllAppsActivity.class, intent).setup().get();
        run(2000);
        List<String> shown = shownTexts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("服务市场", "我的应用", "全部服务", "政务服务", "社保查询",
                "生活服务", "水电燃气缴费", "交通出行", "公交查询")));
        // 违章查询 is not among the category apps checked above, and its index before 全部服务 places it
        // in the section above the full list.
        assertTrue(shown.toString(), shown.indexOf("违章查询") < shown.indexOf("全部服务"));
    }
}
