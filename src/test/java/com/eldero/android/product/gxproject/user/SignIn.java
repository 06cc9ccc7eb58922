package com.eldero.android.product.gxproject.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.user.model.UserCallbacks;
import com.eldero.android.product.gxproject.user.model.UserManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.PortalServer;

/** Test helper: the backend replacement, and the sign-in form posted as its page would post it. */
public final class SignIn {

    public static PortalServer startServer() {
        PortalServer server = PortalServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Posts the OAuth sign-in form and returns where it redirects: the app's login URL with a code. */
    public static String redirectFor(String loginName, String password) throws IOException {
        String form = "client_id=" + AppConfig.OAUTH_CLIENT_ID + "&client_secret=" + AppConfig.OAUTH_CLIENT_SECRET
                + "&redirect_uri=" + URLEncoder.encode(AppConfig.LOGIN_URL, "UTF-8")
                + "&loginName=" + loginName + "&password=" + password;
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.OAUTH_BASE_URL + "oauth2/authorize").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        return c.getHeaderField("Location");
    }

    /** Signs the user in through UserManager, as the sign-in page does. */
    public static void login(String loginName) throws IOException {
        boolean[] done = new boolean[1];
        new UserManager().login(redirectFor(loginName, "123456"), new UserCallbacks.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                throw new AssertionError("sign-in failed");
            }
        });
        await(() -> done[0]);
    }

    /** Lets the main looper run until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
