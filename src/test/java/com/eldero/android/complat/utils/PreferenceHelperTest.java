package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;

import com.eldero.android.common.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void savedUserIsReadBackAndCleared() {
        UserInfoUtils.saveUserInfo("{\"loginname\":\"zhang\"}", 2);
        assertEquals("{\"loginname\":\"zhang\"}", PreferenceHelper.getInstance("user_info").getString("userinfo", ""));
        assertEquals(2, PreferenceHelper.getInstance("user_info").getInt("type", 1));

        UserInfoUtils.clearUserInfo();
        assertEquals("", PreferenceHelper.getInstance("user_info").getString("userinfo", ""));
        assertEquals(1, PreferenceHelper.getInstance("user_info").getInt("type", 1));
    }
}
