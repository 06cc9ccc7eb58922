// Stand-in for Mob's MobSDK: the share SDK's set-up.
package com.mob;

import android.content.Context;

/** Sharing goes through Android's own share intent, which needs no set-up. */
public class MobSDK {

    public static void init(Context context) {
    }
}
