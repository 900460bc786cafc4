/*
 * Routes taps on clickable spans in a TextView: touch down highlights the span under the finger,
 * and touch up fires its onClick unless the press lasted more than 1000 ms. Timing is kept in
 * LinkTextHelper's static fields, so a down must come before the up for the duration to be right.
 * Other actions, and touches that miss every span, fall through to LinkMovementMethod.
 */
package com.fenmenix.mycall.common;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

final class LinkTouchMovementMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {

            LinkTextHelper.touchDownTime = System.currentTimeMillis();
        } else if (action == MotionEvent.ACTION_UP) {
            LinkTextHelper.touchDuration = System.currentTimeMillis() - LinkTextHelper.touchDownTime;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Maps the touch into layout coordinates by removing padding and adding scroll, e.g. x
            // 50 with left padding 10 and scroll 0 gives 40, then finds the line and character
            // offset under it.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-width range returns the spans covering that offset; only the first one is
            // used.
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // 长按不触发链接点击
                    if (LinkTextHelper.touchDuration > 1000) {
                        // Returning true before super is reached means a long press neither clicks
                        // the span nor is handled by the base class.
                        return true;
                    }
                    spans[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                } // End else if ACTION_DOWN
                return true;
            } else {
                // A touch away from any span clears the highlight left by an earlier down.
                Selection.removeSelection(buffer);
            } // End else if for selecting link
        } // End if for evaluation action
        return super.onTouchEvent(widget, buffer, event);
    }

}
