/*
 * Image span that draws a bitmap vertically centred on its text line. getSize reports the drawable
 * width and reshapes the line's font metrics to fit the image. draw moves the canvas so the middle
 * of the image meets the middle of the text. Both methods read the drawable through a weak cache.
 */
package com.sytebex.chuangjieyun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {
    private WeakReference<Drawable> drawableRef;

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Splits the drawable height around its middle, offset by a quarter of the font
            // height. A 40px image with a 20px font gives top 15 and bottom 25, so ascent -25 and
            // descent 15 span exactly 40px.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        // center the image vertically on the text line
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();  
        // Twice the text centre y + (ascent + descent) / 2, kept doubled so it is halved once.
        // With y 100, ascent -30 and descent 8 this gives 178, so a drawable with bottom 40 is
        // drawn from 89 - 20 = 69.
        int centY = y+y + fmPaint.descent + fmPaint.ascent;  
        canvas.translate(x, centY / 2 - b.getBounds().bottom / 2); 
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Recreates the drawable through getDrawable whenever the weak reference is unset or has been
     * cleared.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }
}
