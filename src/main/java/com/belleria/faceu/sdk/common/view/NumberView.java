/*
 * Draws a row of numbered circles, one per step, by splitting the width into length equal slots.
 * Circles up to and including index are filled in the reached color, and the rest are white
 * outlines. Both setters store their value and call invalidate so the row redraws.
 */
package com.belleria.faceu.sdk.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The step indicator: one numbered circle per action, the passed ones and the current one
 * filled.
 */
public class NumberView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int length;
    private int index;

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28);
    }

    public void setLength(int length) {
        this.length = length;
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no steps there is nothing to draw, and returning here also keeps the width from
        // being divided by zero below.
        if (length == 0)
            return;
        // Example: width 600 and length 3 give 200px slots with centers at 100, 300 and 500, and a
        // radius of 0.35 times the smaller of 200 and the height.
        float step = getWidth() / (float) length;
        float radius = Math.min(step, getHeight()) * 0.35f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < length; i++) {
            float cx = step * i + step / 2;
            // index is compared as given, so a negative index leaves every circle hollow and any
            // index of at least length - 1 fills them all.
            boolean reached = i <= index;
            circlePaint.setStyle(reached ? Paint.Style.FILL : Paint.Style.STROKE);
            circlePaint.setColor(reached ? 0xFF1AAD19 : Color.WHITE);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textPaint.setColor(Color.WHITE);
            // Shifting the baseline by half of ascent plus descent centers the digit vertically on
            // cy. The labels start at 1.
            canvas.drawText(String.valueOf(i + 1), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
