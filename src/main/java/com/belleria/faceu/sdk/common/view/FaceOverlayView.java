/*
 * Draws a dark mask over the whole view with a round hole in its center, then outlines the hole in
 * white. The radius is 40% of the shorter side, so the hole stays circular at any aspect ratio.
 */
package com.belleria.faceu.sdk.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the preview around the round frame the face has to stay in.
 */
public class FaceOverlayView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public FaceOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xCC000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 1080x1920 view gives radius 1080 * 0.4 = 432 and a center at (540, 960).
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The same Path is reused on every draw, so the shapes from the last frame must be cleared
        // first.
        path.reset();
        // With EVEN_ODD the circle, lying inside the rectangle, counts as outside the path, so
        // filling paints only the area around the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CW);
        path.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        canvas.drawCircle(cx, cy, radius, framePaint);
    }
}
