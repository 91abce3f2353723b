package com.sytebex.chuangjieyun.utils;

import android.content.Context;
import android.widget.ImageView;

import com.sytebex.chuangjieyun.R;

public class ImageLoader {
    /**
     * Shared by every load in this class; setPlaceholderRes changes it only for calls made
     * afterwards.
     */
    private static int placeholderRes = R.color.appbg;

    /**
     * The URL variant adds the e() and g() calls that the resource-id variant leaves out.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        com.b.a.l.c(context)
                .a(url)
                .e()
                .d(placeholderRes)
                .g()
                .a(imageView);
    }

    public static void loadImage(Context context, Integer resourceId, ImageView imageView) {
        com.b.a.l.c(context)
                .a(resourceId)
                .d(placeholderRes)
                .a(imageView);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
        com.b.a.l.c(context)
                .a(url)
                .d(placeholderRes)
                .a(new com.b.a.d.d.a.e[]{new RoundedCornersTransformation2(context, radius)})
                .a(imageView);
    }

    public static void loadRoundedImage(Context context, Integer resourceId, ImageView imageView, int radius) {
        com.b.a.l.c(context)
                .a(resourceId)
                .d(placeholderRes)
                .a(new com.b.a.d.d.a.e[]{new RoundedCornersTransformation2(context, radius)})
                .a(imageView);
    }

    /**
     * As with loadImage, only the URL variant calls g().
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        com.b.a.l.c(context)
                .a(url)
                .g()
                .d(placeholderRes)
                .a(new com.b.a.d.d.a.e[]{new CircleCropTransformation(context)})
                .a(imageView);
    }

    public static void loadCircleImage(Context context, Integer resourceId, ImageView imageView) {
        com.b.a.l.c(context)
                .a(resourceId)
                .d(placeholderRes)
                .a(new com.b.a.d.d.a.e[]{new CircleCropTransformation(context)})
                .a(imageView);
    }

    public static void setPlaceholderRes(int res) {
        placeholderRes = res;
    }
}
