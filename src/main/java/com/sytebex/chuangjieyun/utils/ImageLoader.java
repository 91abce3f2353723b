/*
 * Wraps Glide requests that load either a URL string or a resource id into an ImageView, drawn
 * plain, with rounded corners, or cropped to a circle. All six loaders show the same placeholder,
 * which is a static field that setPlaceholderRes replaces for every later call. The shaped
 * variants pass a single bitmap transformation built from the given context, plus the radius for
 * rounded corners.
 */
package com.sytebex.chuangjieyun.utils;

import android.content.Context;
import android.widget.ImageView;

import com.sytebex.chuangjieyun.R;

public class ImageLoader {
    /**
     * Starts as the app background color resource. It is read when each request is built, so a
     * change affects only loads started afterwards.
     */
    private static int placeholderRes = R.color.appbg;

    /**
     * The URL variant adds the centerCrop() and dontAnimate() calls that the resource-id variant leaves out.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(placeholderRes)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImage(Context context, Integer resourceId, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(resourceId)
                .placeholder(placeholderRes)
                .into(imageView);
    }

    /**
     * The radius goes to RoundedCornersTransformation2 as given; no unit conversion happens here.
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation2(context, radius)})
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, Integer resourceId, ImageView imageView, int radius) {
        com.bumptech.glide.Glide.with(context)
                .load(resourceId)
                .placeholder(placeholderRes)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation2(context, radius)})
                .into(imageView);
    }

    /**
     * As with loadImage, only the URL variant calls dontAnimate().
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(placeholderRes)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(imageView);
    }

    public static void loadCircleImage(Context context, Integer resourceId, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(resourceId)
                .placeholder(placeholderRes)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(imageView);
    }

    /**
     * Shared by all callers; the last value set wins for the whole process.
     */
    public static void setPlaceholderRes(int res) {
        placeholderRes = res;
    }
}
