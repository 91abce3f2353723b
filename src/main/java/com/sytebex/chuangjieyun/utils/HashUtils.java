/*
 * Turns text into a fixed-length MD5 hex string.
 */
package com.sytebex.chuangjieyun.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits, used as a cache key.
     */
    public static String hash(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff treats the byte as unsigned, so %02x gives exactly two digits:
                // -1 becomes ff, not ffffffff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Falls back to String.hashCode as decimal text, which may be negative and shorter
            // than 32 characters.
            return String.valueOf(text.hashCode());
        }
    }
}
