/*
 * Checks that the city list loaded on a first start is stored, and that its city becomes the
 * current city on the next start. Two presenters run in turn, each with its own Recorder. The
 * first one loads the list and, through its Recorder, saves the listed city. The second one
 * reports the current city. The stored row is then looked up in AddressRepository by its code, and
 * its siblings by its parent code.
 */
package com.eldero.android.product.component.splash;

import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashCityTest extends BackendTest {
    @Test
    public void cityPickedOnFirstStartIsTheCurrentCityOnTheNext() throws Exception {
        Recorder first = new Recorder();
        presenter(first).loadCityList();
        // The list comes from the backend, so the test waits up to 25 seconds for showCityList to
        // be called.
        waitFor(Duration.ofSeconds(25), () -> first.listed != null);
        assertNotNull(first.listed);

        // DatabaseManager is initialised again with the application before the second presenter is
        // built, standing in for the next start.
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        Recorder next = new Recorder();
        presenter(next).showCurrentCity();
        AddressEntity city = next.current;
        assertNotNull(city);
        assertEquals(first.listed.getName(), city.getName());
        assertEquals(first.listed.getCode(), city.getCode());
        // The list went to the table too; the dialog finds the city there by its code and its
        // children by its iid.
        AddressEntity row = new AddressRepository().findByCode(city.getCode());
        assertEquals(city.getName(), row.getName());
        assertEquals(city.getIid(), row.getIid());
        // A non-empty group under the row's parent code shows that the rest of the list was stored
        // too, not only the chosen city.
        assertTrue(new AddressRepository().findByGroup(row.getParentCode()).size() > 0);
    }

    /**
     * Links the two both ways: Recorder needs the presenter to save a listed city, and the
     * presenter needs its view and a lifecycle before it loads anything.
     */
    private static SplashPresenter presenter(Recorder view) {
        SplashPresenter presenter = new SplashPresenter();
        view.presenter = presenter;
        presenter.attachView(view);
        presenter.attachLifecycle(new RxAppCompatActivity() { });
        return presenter;
    }

    /** Does what SplashActivity does with the two answers: a listed city is saved when none is. */
    private static class Recorder extends Screens.BaseRecorder implements SplashContract.SplashView {
        SplashPresenter presenter;
        AddressEntity listed;
        AddressEntity current;

        @Override
        public void showCityList(AddressEntity city) {
            listed = city;
            // Saving inside the callback is what gives the second presenter a current city to
            // report.
            presenter.saveCity(city);
        }

        @Override
        public void showCurrentCity(AddressEntity city) {
            current = city;
        }

        @Override
        public void showSplash(SplashEntity result) {
        }

        @Override
        public void showBackground(String imagePath) {
        }

        @Override
        public void showSaveSuccess() {
        }

        @Override
        public void showSaveFailure() {
        }
    }
}
