/*
 * Drives the notification plugin's actionSheet action with a title, an empty second argument and
 * three button labels, taps one row of the sheet it shows, and checks that exactly one answer
 * names that row's index and that the sheet is closed.
 */
package com.eldero.android.complat.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.eldero.android.jssdklib.notification.NotificationPlugin;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActionSheetDialogTest {

    @Test
    public void pageActionSheetReportsTheChosenButton() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationPlugin plugin = new NotificationPlugin();
        // The plugin is given a Cordova interface built on the bare activity, with nulls for the
        // remaining arguments, so the sheet has an activity to show in.
        plugin.privateInitialize("Notification", new CordovaInterfaceImpl(activity), null, null);
        List<String> results = new ArrayList<>();
        CallbackContext callback = new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                // Only the message string is kept, so the assertion compares the raw JSON text the
                // plugin sent.
                results.add(result.getStrMessage());
            }
        };

        plugin.execute("actionSheet", new JSONArray("[\"分享到\", \"\", [\"微信\", \"微博\", \"QQ\"]]"), callback);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup items = sheet.findViewById(R.id.action_sheet_items);
        // Child 1 is the second row; the expected buttonIndex of 1 shows the index is zero-based
        // in the order the labels were passed.
        items.getChildAt(1).performClick();

        // A singleton list also proves the tap produced one answer, not several.
        assertEquals(Collections.singletonList("{\"buttonIndex\":1}"), results);
        assertFalse(sheet.isShowing());
    }
}
