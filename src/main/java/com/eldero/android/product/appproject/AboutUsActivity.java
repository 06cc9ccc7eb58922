/*
 * Shows the app's version on an about screen. start() opens it from any Activity. onCreate
 * inflates the layout and makes the top bar's left button close the screen. It then reads
 * versionName from the package manager and writes it, after a fixed label, into the version text
 * view.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * About page opened from the settings menu (NavigationFragment): the app's name and version.
 */
public class AboutUsActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((JmTopBar) findViewById(R.id.about_us_top_bar)).setOnLeftClickListener(this::finish);
        try {
            // Flags 0 asks only for the basic PackageInfo. If the lookup throws, the version text
            // view keeps whatever text the layout gives it.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_us_version_tv)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed.
        }
    }
}
