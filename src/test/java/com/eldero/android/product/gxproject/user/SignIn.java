package com.eldero.android.product.gxproject.user;

import com.eldero.android.product.component.infolist.Screens;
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

/** Test helper: the sign-in form posted as the backend's page would post it. */
public final class SignIn {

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
    public static void login(String loginName) throws IOException, InterruptedException {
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
        // up to 25 s of app time: the first call in a JVM loads the http stack
        Screens.waitFor(Duration.ofSeconds(25), () -> done[0]);
    }
}
