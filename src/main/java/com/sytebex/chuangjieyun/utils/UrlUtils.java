package com.sytebex.chuangjieyun.utils;

public class UrlUtils {

    /**
     * Trims the URL and gives a scheme-relative one ("//host/...") the http scheme, so one image
     * has one cache key. Null stays null.
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        if (url.startsWith("//")) {
            url = "http:" + url;
        }
        return url;
    }
}
