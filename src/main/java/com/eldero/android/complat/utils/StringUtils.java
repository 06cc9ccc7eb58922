/*
 * Null-tolerant string checks for emptiness, emoji, Chinese characters, and phone or email format.
 * null gives true for isEmpty and isBlank and false for every other check.
 */
package com.eldero.android.complat.utils;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Eleven digits, starting with 1 and then 3-9: "13000000000" matches, but "12000000000" does
     * not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * One character in the basic CJK Unified Ideographs range; with find(), one anywhere in the
     * text is enough.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        // trim() removes only characters up to U+0020, so a string of full-width spaces is not
        // blank.
        return s == null || s.trim().length() == 0;
    }

    /**
     * True when the text holds a character outside the Basic Multilingual Plane (most emoji) or
     * one of the BMP symbol blocks emoji use.
     */
    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Any surrogate half counts, so every character outside the BMP matches. 0xFE0F is the
            // emoji variation selector and 0x200D the zero-width joiner.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0xFE0F || c == 0x200D) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean containsChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }
}
