package com.obrino.library.zxing.view;

import com.google.a.t;
import com.google.a.u;

/**
 * 将扫描到的可能结果点转交给 ViewfinderView
 */
public final class ViewfinderPointCallback implements u {

  private final ViewfinderView viewfinder;

  public ViewfinderPointCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  /**
   * Each point goes to the viewfinder exactly as received; nothing is filtered here.
   */
  @Override
  public void a(t point) {
    viewfinder.addPossibleResultPoint(point);
  }

}
