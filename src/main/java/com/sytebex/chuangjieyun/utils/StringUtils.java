package com.sytebex.chuangjieyun.utils;

public class StringUtils {

    /**
     * True for null, an empty string or one of blanks only.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
