/*
 * Checks that subscribing to a light app through AppsSubPresenter stores it as a favourite on the
 * backend, and that unsubscribing removes it. The test first saves a user, listens for RxBus
 * events under "collect" and attaches a Recorder view. It waits for each subscribe or unsubscribe
 * call by counting bus events. It waits for each syncFavoriteLightApps call by watching the
 * Recorder's apps field turn non-null.
 */
package com.eldero.android.product.gxproject.appssub;

import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.rx.RxBus;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAppTest extends BackendTest {
    @Test
    public void subscribedAppIsStoredAndGoneAfterUnsubscribing() throws Exception {
        UserInfo user = new UserInfo();
        user.setItemId("u1001");
        user.setLoginName("zhangsan");
        new UserManager().saveUser(user);
        List<Object> collected = new ArrayList<>();
        // Every event posted under "collect" is appended to collected, so the test reads its size
        // as the number of finished calls: one after subscribing, two after unsubscribing.
        RxBus.getInstance().toObservableByKey("collect").subscribe(collected::add);
        Recorder view = new Recorder();
        AppsSubPresenter presenter = new AppsSubPresenter();
        presenter.attachView(view);
        // attachLifecycle is given an anonymous RxFragment that is never added to any activity.
        presenter.attachLifecycle(new RxFragment() { });

        presenter.subscribe("202", "公积金查询");
        // up to 25 s of app time: the first call in a JVM loads the http stack
        waitFor(Duration.ofSeconds(25), () -> collected.size() == 1);
        // The boolean from waitFor above is not used, so this assertion is what fails the test
        // when no event arrived in time.
        assertTrue("timed out", collected.size() == 1);
        presenter.syncFavoriteLightApps("u1001");
        assertTrue("timed out", waitFor(() -> view.apps != null));
        assertEquals(1, view.apps.size());
        assertEquals("202", view.apps.get(0).getAppId());

        presenter.unsubscribe("202");
        assertTrue("timed out", waitFor(() -> collected.size() == 2));
        // Clearing apps before the second sync means the wait below can only be satisfied by the
        // fresh result, not by the list left over from the first sync.
        view.apps = null;
        presenter.syncFavoriteLightApps("u1001");
        assertTrue("timed out", waitFor(() -> view.apps != null));
        assertTrue(view.apps.isEmpty());
    }

    /**
     * Keeps only the last list passed to showLightApps; apps stays null until a result arrives,
     * and showResources ignores its arguments.
     */
    private static class Recorder extends Screens.BaseRecorder implements AppsSubContract.AppsSubView {
        List<LightAppItem> apps;

        @Override
        public void showLightApps(List<LightAppItem> lightApps) {
            apps = lightApps;
        }

        @Override
        public void showResources(List<ColumnItem> columns, boolean loadMore) {
        }
    }
}
