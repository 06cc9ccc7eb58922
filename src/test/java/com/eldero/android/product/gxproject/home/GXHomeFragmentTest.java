package com.eldero.android.product.gxproject.home;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.channel.HomeCenterFragmentTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.ArrayList;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class GXHomeFragmentTest {
    private static PortalServer server;

    @BeforeClass
    public static void startServer() {
        server = PortalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void chooseSite() throws Exception {
        HomeCenterFragmentTest.chooseSite(server);
    }

    static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theHomeTabListsTheServersNewsAndApps() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeCenterFragmentTest.run(3000);
        List<String> shown = new ArrayList<>();
        texts(activity.findViewById(R.id.home_rv), shown);
        assertTrue(shown.toString(), shown.contains("政务要闻"));
        assertTrue(shown.toString(), shown.contains("自治区出台优化营商环境若干措施"));
        assertTrue(shown.toString(), shown.contains("热门服务"));
        assertTrue(shown.toString(), shown.contains("公积金查询"));
        assertTrue(shown.toString(), shown.contains("去添加"));
    }
}
