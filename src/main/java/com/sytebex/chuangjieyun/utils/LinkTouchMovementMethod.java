/*
 * Movement method that gives ClickableLinkSpans a pressed look while a finger is on them. A down
 * event on a span marks it pressed and selects its range, and moving off it unpresses it and
 * clears the selection. Any other action unpresses it, lets LinkMovementMethod handle the event so
 * that a release fires the click, and clears the selection. Touches that do not start on a span go
 * straight to LinkMovementMethod.
 */
package com.sytebex.chuangjieyun.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {

  private final TextView textView;
  private ClickableLinkSpan activeSpan;

  public LinkTouchMovementMethod(TextView textView) {
    this.textView = textView;
  }

  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      activeSpan = findTouchedSpan(textView, buffer, event);
      if (activeSpan == null) {
        return super.onTouchEvent(widget, buffer, event);
      }

      activeSpan.setPressed(true);
      try {
        // Selection errors, including AbstractMethodError, are printed and ignored so that the
        // touch is still handled.
        Selection.setSelection(buffer, buffer.getSpanStart(activeSpan), buffer.getSpanEnd(activeSpan));
      } catch (AbstractMethodError e) {
    	  e.printStackTrace();
      } catch (Exception e) {
    	  e.printStackTrace();
      }

    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      ClickableLinkSpan touchedSpan = findTouchedSpan(textView, buffer, event);
      if (activeSpan != null && touchedSpan != activeSpan) {
        activeSpan.setPressed(false);
        activeSpan = null;
        try {
          Selection.removeSelection(buffer);
        } catch (AbstractMethodError e) {
        	e.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
        }
      } else {
        return super.onTouchEvent(widget, buffer, event);
      }
    } else {
      if (activeSpan == null) {
        return super.onTouchEvent(widget, buffer, event);
      }

      activeSpan.setPressed(false);
      // Spans are looked up on the view given to the constructor rather than on the widget
      // argument, and this super call uses that view too.
      super.onTouchEvent(textView, buffer, event);
      activeSpan = null;
      try {
        Selection.removeSelection(buffer);
      } catch (AbstractMethodError e) {
    	  e.printStackTrace();
      } catch (Exception e) {
    	  e.printStackTrace();
      }
    }

    return true;
  }

  private ClickableLinkSpan findTouchedSpan(TextView widget, Spannable buffer, MotionEvent event) {
    int x = (int) event.getX();
    int y = (int) event.getY();

    // Converts the touch point into layout coordinates; x 50 with left padding 10 and no scroll
    // gives 40. The view must already have a layout.
    x -= widget.getTotalPaddingLeft();
    y -= widget.getTotalPaddingTop();

    x += widget.getScrollX();
    y += widget.getScrollY();

    Layout layout = widget.getLayout();
    int line = layout.getLineForVertical(y);
    int off = layout.getOffsetForHorizontal(line, x);

    ClickableLinkSpan[] spans = buffer.getSpans(off, off, ClickableLinkSpan.class);

    return spans.length > 0 ? spans[0] : null;
  }
}
