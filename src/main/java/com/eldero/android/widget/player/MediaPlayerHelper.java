package com.eldero.android.widget.player;

import android.media.MediaPlayer;

/**
 * Holds the one MediaPlayer the app plays audio with; callers drive it through the player field.
 */
public class MediaPlayerHelper {

    private static MediaPlayerHelper instance;

    public MediaPlayer player = new MediaPlayer();

    private MediaPlayerHelper() {
    }

    public static synchronized MediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new MediaPlayerHelper();
        }
        return instance;
    }
}
