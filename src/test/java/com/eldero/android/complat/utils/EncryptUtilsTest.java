package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.eldero.android.jssdklib.storage.StoragePlugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptUtilsTest {

    /** The request tokens: MD5 of millis + salt + device id, 32 lower-case hex digits. */
    @Test
    public void tokenIsTheMd5InHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtils.encrypt("abc"));
    }

    /** The jssdk storage encrypts values and decrypts them back to the same text. */
    @Test
    public void storageDecryptsWhatItEncrypted() throws Exception {
        StoragePlugin plugin = new StoragePlugin();
        String[] out = new String[1];
        CallbackContext context = new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                out[0] = result.getMessage();
            }
        };
        plugin.execute("encrypt", new JSONArray().put(new JSONObject().put("card", "身份证 450100")), context);
        JSONObject encrypted = new JSONObject(out[0]);
        assertNotEquals("身份证 450100", encrypted.getString("card"));

        plugin.execute("decrypt", new JSONArray().put(encrypted), context);
        assertEquals("身份证 450100", new JSONObject(out[0]).getString("card"));
    }
}
