package com.belleria.faceu.sdk.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the camera preview is drawn on. Fit type 0 keeps the camera's 3:4 portrait shape
 * over the full width; any other type fills the space given.
 */
public class Preview extends SurfaceView {

    private int fitType;

    public Preview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitType(int fitType) {
        this.fitType = fitType;
        requestLayout();
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitType == 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width * 4 / 3);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
