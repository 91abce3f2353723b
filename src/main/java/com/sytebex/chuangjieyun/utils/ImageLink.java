package com.sytebex.chuangjieyun.utils;

/**
 * An image to show inside a text: its address and its size as reported with it.
 */
public class ImageLink {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
