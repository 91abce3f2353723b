/*
 * A custom view that draws a grey full ring, a blue arc over it for the progress, and the
 * percentage text. Every size is taken from the smaller side of the view, so in a non-square view
 * the drawing fills the top-left square.
 */
package com.sytebex.chuangjieyun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0-100) and shows it as a
 * percentage in the middle.
 */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * setProgress keeps this within 0 to 100; it starts at 0.
     */
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF358EFF);
    }

    public void setProgress(int progress) {
        // Clamps the value, so 130 becomes 100 and -5 becomes 0. invalidate then schedules onDraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side, and the oval is inset by half the stroke so the
        // ring's outer edge meets the bounds. For example, size 120 gives stroke 10 and an oval
        // from 5 to 115.
        float stroke = size / 12;
        ringPaint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFF358EFF);
        // -90 degrees is the top of the circle. Progress 25 sweeps 90 degrees, and 100f keeps the
        // division in floating point.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, ringPaint);
        textPaint.setTextSize(size / 4);
        // Subtracting half of descent plus ascent centres the glyphs vertically on the middle
        // instead of sitting their baseline there.
        canvas.drawText(progress + "%", size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
