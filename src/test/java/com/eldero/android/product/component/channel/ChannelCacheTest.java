/*
 * Checks that channels fetched once from the server are kept in the database and can be shown
 * again without a request. A site is first fetched and saved. A ChannelPresenter bound to a
 * recording view then requests channels online. After the proxy port is changed and the database
 * reopened, a second presenter loads the local channels. These must carry the same ids and names
 * in the same order and be flagged as not coming from the server.
 */
package com.eldero.android.product.component.channel;

import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelCacheTest extends BackendTest {
    @Test
    public void channelsFetchedOnceAreShownFromTheDatabaseWithoutNetwork() throws Exception {
        // The channel request sends the site the splash saved.
        AddressRepository areas = new AddressRepository();
        List<Boolean> saved = new ArrayList<>();
        // The list is filled only inside the callback, so waiting for it to become non-empty waits
        // for the first site to be saved.
        areas.fetchAll(list -> {
            areas.savePitchSite(list.get(0));
            saved.add(true);
        });
        assertTrue("timed out", waitFor(Duration.ofSeconds(25), () -> !saved.isEmpty()));

        Recorder online = new Recorder();
        presenter(online).requestChannels();
        assertTrue("timed out", waitFor(Duration.ofSeconds(25), () -> online.channels != null));
        assertTrue(online.fromServer);
        assertFalse(online.channels.isEmpty());

        // Next start, no network: the database is reopened and nothing is requested.
        System.setProperty("http.proxyPort", "1");
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        Recorder offline = new Recorder();
        presenter(offline).loadLocalChannels();
        assertTrue("timed out", waitFor(Duration.ofSeconds(25), () -> offline.channels != null));
        assertFalse(offline.fromServer);
        assertEquals(names(online.channels), names(offline.channels));
    }

    private static ChannelPresenter presenter(Recorder view) {
        ChannelPresenter presenter = new ChannelPresenter();
        presenter.attachView(view);
        // The presenter needs a lifecycle as well as a view, and an anonymous RxFragment that is
        // never added to an activity fills that role.
        presenter.attachLifecycle(new RxFragment() { });
        return presenter;
    }

    private static List<String> names(List<ChannelBean> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelBean channel : channels) {
            // Channels are compared as id:name strings, so the order and the content must both
            // match between the two loads.
            names.add(channel.getId() + ":" + channel.getName());
        }
        return names;
    }

    private static class Recorder extends Screens.BaseRecorder implements ChannelContract.ChannelView {
        List<ChannelBean> channels;
        boolean fromServer;

        @Override
        public void updateChannels(List<ChannelBean> items, boolean isChangeSite) {
            channels = items;
            // The second argument is kept as fromServer. The test expects true after the request
            // and false after the local load.
            fromServer = isChangeSite;
        }
    }
}
