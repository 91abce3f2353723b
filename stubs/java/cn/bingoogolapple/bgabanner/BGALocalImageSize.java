// Stand-in for BGABanner (cn.bingoogolapple:bga-banner): the size range local banner images are
// decoded to.
package cn.bingoogolapple.bgabanner;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BGALocalImageSize {
    private final int maxWidth;
    private final int maxHeight;
    private final float minWidth;
    private final float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    /**
     * Decodes the drawable halved as often as it stays above the max size without going under the
     * min size; null when it is not a bitmap.
     */
    Bitmap decode(Resources res, int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, opts);
        int w = opts.outWidth;
        int h = opts.outHeight;
        int sample = 1;
        while ((w / sample > maxWidth || h / sample > maxHeight)
                && w / (sample * 2) >= minWidth && h / (sample * 2) >= minHeight) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeResource(res, resId, opts);
    }
}
