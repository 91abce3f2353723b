/*
 * Abstract clickable span that carries an arbitrary data object and paints itself in one of two
 * colour sets, normal or pressed, without an underline. A touch handler flips the pressed flag,
 * and the next redraw picks up the matching text and background colours through updateDrawState.
 * Subclasses supply onClick.
 */
package com.sytebex.chuangjieyun.utils;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ClickableLinkSpan extends ClickableSpan {

  private final Object data;
  private final int pressedBgColor;
  private final int normalTextColor;
  private final int pressedTextColor;
  private final int normalBgColor;
  private boolean pressed = false;

  ClickableLinkSpan(Object data, int normalTextColor, int pressedTextColor, int pressedBgColor,
                    int normalBgColor) {
    this.data = data;
    this.normalTextColor = normalTextColor;
    this.pressedTextColor = pressedTextColor;
    this.pressedBgColor = pressedBgColor;
    this.normalBgColor = normalBgColor;
  }

  public void setPressed(boolean pressed) {
    this.pressed = pressed;
  }

  @Override
  public void updateDrawState(TextPaint drawState) {
    super.updateDrawState(drawState);
    int color = pressed ? pressedTextColor : normalTextColor;
    drawState.linkColor = color;
    drawState.setColor(color);
    drawState.bgColor = pressed ? pressedBgColor : normalBgColor;
    drawState.setUnderlineText(false);
  }

  public Object getData() {
    return data;
  }

  public int getSpanType() {
    return -888;
  }

  public int getSpanFlags() {
    return 0;
  }

  /**
   * Writes the fields in this order, which differs from the constructor's argument order; the
   * pressed flag is not written, and anything reading the parcel must follow this order.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.data);
    dest.writeValue(this.pressedBgColor);
    dest.writeValue(this.normalTextColor);
    dest.writeValue(this.pressedTextColor);
    dest.writeValue(this.normalBgColor);
  }
}
