/*
 * Overlay for the scan screen. It draws a centered square frame whose side is 5/8 of the view's
 * shorter side, a mask outside it, a 2px border, a scan line that moves down 4px per draw, and the
 * candidate points the decoder reports. Each onDraw schedules another redraw of the frame area
 * after 20 ms, and this drives the scan-line animation. addPossibleResultPoint buffers points,
 * keeping at most 20, and every draw clears them.
 */
package com.obrino.library.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.sytebex.chuangjieyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 盖在相机预览上的取景框：框外半透明遮罩、框线、上下移动的扫描线和解码时找到的可能结果点
 */
public final class ViewfinderView extends View {

  private static final long ANIMATION_DELAY = 20L;
  private static final int MAX_RESULT_POINTS = 20;
  private static final int POINT_SIZE = 6;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int maskColor;
  private final int frameColor;
  private final int resultPointColor;
  private final Rect frame = new Rect();
  private int laserTop;
  private int cropSide;
  private List<ResultPoint> possibleResultPoints = new ArrayList<>();

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    maskColor = getResources().getColor(R.color.zxing_viewfinder_mask);
    frameColor = getResources().getColor(R.color.zxing_viewfinder_frame);
    resultPointColor = getResources().getColor(R.color.zxing_possible_result_points);
  }

  /**
   * 解码区域的边长（预览帧像素）。解码的是预览帧中央同样占短边 5/8 的正方形，据此把结果点换算到取景框内
   */
  public void setCropSide(int cropSide) {
    this.cropSide = cropSide;
  }

  public void addPossibleResultPoint(ResultPoint point) {
    possibleResultPoints.add(point);
    if (possibleResultPoints.size() > MAX_RESULT_POINTS) {
      // The oldest point is dropped, so the buffer holds the 20 most recent points.
      possibleResultPoints.remove(0);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();
    // Example: a 1080x1440 view gives side 675 and a frame from (202, 382) to (877, 1057), with
    // the halves truncated.
    int side = Math.min(width, height) * 5 / 8;
    frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

    // 框外遮罩
    paint.setColor(maskColor);
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
    canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
    canvas.drawRect(0, frame.bottom, width, height, paint);

    // 框线
    paint.setColor(frameColor);
    canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 2, paint);
    canvas.drawRect(frame.left, frame.bottom - 2, frame.right, frame.bottom, paint);
    canvas.drawRect(frame.left, frame.top, frame.left + 2, frame.bottom, paint);
    canvas.drawRect(frame.right - 2, frame.top, frame.right, frame.bottom, paint);

    // 扫描线
    if (laserTop < frame.top || laserTop >= frame.bottom - 4) {
      // The line goes back to the top when it leaves the frame, for instance after the frame
      // changes size.
      laserTop = frame.top;
    }
    canvas.drawRect(frame.left + 4, laserTop, frame.right - 4, laserTop + 4, paint);
    laserTop += 4;

    // 可能结果点：预览帧是横向的，显示时转了 90 度，所以帧中的 (x, y) 落在框内的 (side - y, x)
    if (cropSide > 0 && !possibleResultPoints.isEmpty()) {
      // Example: a 675px frame over a 450px crop gives scale 1.5, so the crop point (100, 40) is
      // drawn at frame.left + (450 - 40) * 1.5 = +615 and frame.top + 100 * 1.5 = +150.
      float scale = frame.width() / (float) cropSide;
      paint.setColor(resultPointColor);
      for (ResultPoint point : possibleResultPoints) {
        canvas.drawCircle(frame.left + (cropSide - point.getY()) * scale,
            frame.top + point.getX() * scale, POINT_SIZE, paint);
      }
      // Points are cleared after drawing, so each one shows for a single draw only.
      possibleResultPoints.clear();
    }

    // The dirty area is the frame grown by POINT_SIZE on every side, so circles on the border are
    // repainted too.
    postInvalidateDelayed(ANIMATION_DELAY, frame.left - POINT_SIZE, frame.top - POINT_SIZE,
        frame.right + POINT_SIZE, frame.bottom + POINT_SIZE);
  }

}
