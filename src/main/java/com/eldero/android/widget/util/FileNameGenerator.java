package com.eldero.android.widget.util;

import java.util.UUID;

/**
 * Names for files the app saves. Each call gives a new name, so several files saved within the
 * same millisecond do not overwrite one another.
 */
public class FileNameGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
