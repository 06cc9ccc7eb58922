package com.eldero.android.product.gxproject.matter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.address.AddressRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.PortalServer;

/** Shared steps of the matter tests: the backend replacement, the first city, time and screen texts. */
public class MatterScreens {
    private static int starts;

    /** Points the app at the server and saves the server's first city as the picked site, as the splash does. */
    public static void firstStart(PortalServer server) throws InterruptedException {
        // The clock starts afresh in each test while ClickUtils keeps the last tap time of the previous one:
        // each test starts an hour after the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(++starts));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        AppConfig.REQUEST_TIMEOUT_MS = "450000";
        AddressRepository repository = new AddressRepository();
        repository.fetchAll(list -> repository.savePitchSite(list.get(0)));
        for (int i = 0; i < 100 && repository.getPitchSite() == null; i++) {
            run(100);
        }
    }

    /** Lets app time pass on the main looper while the server answers in real time. */
    public static void run(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The texts of the shown text views under root, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown view under root whose text is text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
