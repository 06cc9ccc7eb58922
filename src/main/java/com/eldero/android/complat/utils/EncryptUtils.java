/*
 * Provides an MD5 hex digest and Base64-text encryption and decryption with AES in CBC mode. The
 * encrypt and decrypt pair share the cipher() helper. They round-trip only when both are given the
 * same password and iv.
 */
package com.eldero.android.complat.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5 of the request tokens, and AES/CBC/PKCS5Padding (Base64 text) of the jssdk storage.
 */
public class EncryptUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String encrypt(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255 so %02x prints exactly two
                // digits; for example, byte -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected at run time.
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String value) {
        return encrypt(value);
    }

    public static String encryptMd5(String value) {
        return encrypt(value);
    }

    /**
     * AES with the password's bytes as the key (16, 24 or 32 bytes) and the 16-byte iv.
     */
    public static String encrypt(String value, String password, String iv) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 text on one line with no trailing newline.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String value, String password, String iv) throws Exception {
        // Expects the NO_WRAP Base64 that encrypt() produces; a wrong key or iv typically makes
        // doFinal throw on the padding check.
        byte[] out = cipher(Cipher.DECRYPT_MODE, password, iv).doFinal(Base64.decode(value, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String password, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and iv are the raw UTF-8 bytes with no derivation, so their byte lengths must suit
        // AES: 16, 24 or 32 bytes for the key and exactly 16 for the iv, else init throws.
        cipher.init(mode, new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
