/*
 * Base64-encodes a byte array with the standard alphabet and '=' padding, and inserts a space
 * after every 60 output characters.
 */
package com.eldero.android.product.gxproject.mine.remote;

public class Base64Codec {
    public static class Encoder {
        private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

        /**
         * Takes whole 3-byte groups first, then one 2- or 1-byte tail. A null input throws
         * NullPointerException on input.length. An empty array returns "", because neither tail
         * test matches: bPos 0 never equals -2 or -1.
         */
        public static String encode(byte[] input) {
            int sLen = input.length;
            StringBuffer strBuffer = new StringBuffer(input.length * 3 / 2);
            int ctr = 0;
            int bPos = 0;
            // The loop runs while three bytes remain. For 5 bytes it handles bytes 0..2, stops at
            // bPos 3, and leaves the 2-byte tail branch.
            for (; bPos <= sLen - 3; bPos += 3) {
                int byte0 = input[bPos] & 255;
                int byte1 = input[bPos + 1] & 255;
                int byte2 = input[bPos + 2] & 255;
                // Packs three bytes into 24 bits, split into four 6-bit indexes. Bytes 77, 97, 110
                // give indexes 19, 22, 5, 46, which encode to "TWFu".
                int base64 = (byte0 << 16) | (byte1 << 8) | byte2;
                strBuffer.append(ALPHABET[(base64 >> 18) & 63]);
                strBuffer.append(ALPHABET[(base64 >> 12) & 63]);
                strBuffer.append(ALPHABET[(base64 >> 6) & 63]);
                strBuffer.append(ALPHABET[base64 & 63]);
                ctr++;
                // a space follows every 15th group of four characters
                if (ctr > 14) {
                    ctr = 0;
                    strBuffer.append(" ");
                }
            }
            if (bPos == sLen - 2) {
                // A 2-byte tail fills 16 of 24 bits. That yields three characters plus one '='.
                int base64 = (input[sLen - 2] & 255) << 16;
                int param = (input[sLen - 2 + 1] & 255) << 8;
                strBuffer.append(ALPHABET[((base64 | param) >> 18) & 63]);
                strBuffer.append(ALPHABET[((base64 | param) >> 12) & 63]);
                strBuffer.append(ALPHABET[((base64 | param) >> 6) & 63]);
                strBuffer.append("=");
            } else if (bPos == sLen - 1) {
                // A 1-byte tail yields two characters plus "==".
                int base64 = (input[sLen - 1] & 255) << 16;
                strBuffer.append(ALPHABET[(base64 >> 18) & 63]);
                strBuffer.append(ALPHABET[(base64 >> 12) & 63]);
                strBuffer.append("==");
            }
            return strBuffer.toString();
        }
    }
}
