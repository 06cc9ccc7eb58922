package com.eldero.android.product.gxproject.matter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.component.infolist.Screens;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.address.AddressRepository;

import backend.PortalServer;

import java.time.Duration;

/** Shared steps of the matter tests: the first city and a view by its text. */
public class MatterScreens {

    /** Points the app at the server and saves the server's first city as the picked site, as the splash does. */
    public static void firstStart(PortalServer server) throws Exception {
        Screens.pointAt(server);
        AppConfig.REGION_CODE = "450000";
        AddressRepository repository = new AddressRepository();
        repository.fetchAll(list -> repository.savePitchSite(list.get(0)));
        // up to 20 s of app time: the first call in a JVM loads the http stack
        Screens.waitFor(Duration.ofSeconds(20), () -> repository.getPitchSite() != null);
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
