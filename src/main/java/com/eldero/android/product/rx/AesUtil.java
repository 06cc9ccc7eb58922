/*
 * Encrypts a string with AES/CBC/PKCS5Padding, using the key's bytes and the fixed IV in ivString,
 * and returns Base64 text. A null key, or one whose length is not 16 characters, prints a message
 * and returns null. trim strips the trailing newline that Base64.DEFAULT appends.
 */
package com.eldero.android.product.rx;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static String ivString = "AES_IV_16_CHARS!";
    public static String defaultKey = "AES_KEY_16_CHARS";

    public static String encrypt(String value, String key) throws Exception {
        if(key == null){
            System.out.print("Key为空null");
            return null;
        }
        if(key.length() != 16){
            System.out.print("Key长度不是16位");
            return null;
        }

        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(value.getBytes());
        return android.util.Base64.encodeToString(encrypted, android.util.Base64.DEFAULT).trim();
    }

}
