/*
 * Passes each possible result point that ZXing reports during decoding straight to the viewfinder
 * view through addPossibleResultPoint.
 */
package com.obrino.library.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 将扫描到的可能结果点转交给 ViewfinderView
 */
public final class ViewfinderPointCallback implements ResultPointCallback {

  private final ViewfinderView viewfinder;

  public ViewfinderPointCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinder.addPossibleResultPoint(point);
  }

}
