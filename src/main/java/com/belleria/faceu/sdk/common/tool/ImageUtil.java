/*
 * Converts an NV21 camera frame to an ARGB bitmap using integer fixed-point math, then rotates it
 * when asked.
 */
package com.belleria.faceu.sdk.common.tool;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtil {

    /** A camera preview frame (NV21) as an upright bitmap. */
    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height, int rotation) {
        int[] argb = new int[width * height];
        for (int j = 0; j < height; j++) {
            // The interleaved chroma plane starts after width*height luma bytes. One chroma row
            // serves two luma rows, so j >> 1 picks it, and i & ~1 picks the V, U pair shared by
            // two neighbouring pixels.
            int uvRow = width * height + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                // Products are scaled by 1024. clamp caps them at 262143 and shifts right by 10,
                // so the largest gives 255 and a negative gives 0.
                int y = Math.max(0, (nv21[j * width + i] & 0xff) - 16) * 1192;
                int v = (nv21[uvRow + (i & ~1)] & 0xff) - 128;
                int u = (nv21[uvRow + (i & ~1) + 1] & 0xff) - 128;
                int r = clamp(y + 1634 * v);
                int g = clamp(y - 833 * v - 400 * u);
                int b = clamp(y + 2066 * u);
                argb[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (rotation == 0)
            return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // For 90 or 270 degrees the returned bitmap has width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private static int clamp(int value) {
        return Math.min(262143, Math.max(0, value)) >> 10;
    }
}
