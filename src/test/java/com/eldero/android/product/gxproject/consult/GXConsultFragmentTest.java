/*
 * Hosts GXConsultFragment in a plain FragmentActivity, passing channel "3" under the argument key
 * "channelid". After the backend answers, it checks that the robot's greeting and its three
 * section labels are among the shown texts. MatterScreens.firstStart runs first so the app talks
 * to the test server and has a saved site.
 */
package com.eldero.android.product.gxproject.consult;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.gxproject.matter.MatterScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GXConsultFragmentTest extends BackendTest {
    @Test
    public void robotShowsItsDefaultMessageAndButtons() throws Exception {
        MatterScreens.firstStart(server);
        // Nothing in the app creates this fragment; it reads the channel id argument as the
        // channel pages do.
        GXConsultFragment consult = new GXConsultFragment();
        Bundle args = new Bundle();
        args.putString("channelid", "3");
        consult.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist before run lets the
        // requests finish.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, consult).commitNow();
        run(1000);
        List<String> shown = shownTexts(host.getWindow().getDecorView());
        // Only presence is checked, not order or position, so extra texts on the page do not
        // matter.
        assertTrue(shown.toString(), shown.containsAll(List.of("您好，我是智能客服，请问有什么可以帮您？", "热门服务", "常见问题", "人工客服")));
    }
}
