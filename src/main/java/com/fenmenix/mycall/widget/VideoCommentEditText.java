/*
 * An EditText that calls an optional OnActionListener whenever a back key event reaches it before
 * the input method. The focus and layout overrides write a debug line with Log.e under the tag
 * widget_debug and then call the superclass. The draw and measure overrides only call the
 * superclass.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

public class VideoCommentEditText extends EditText {

    private OnActionListener softKeyboardShownListener;

    public VideoCommentEditText(Context context) {
        super(context);
    }

    public VideoCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftKeyboardShownListener(OnActionListener listener) {
        this.softKeyboardShownListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // dispatchKeyEventPreIme runs before the input method gets the key, so the back key is
        // seen here even while the soft keyboard is open. The action is not checked, so the
        // listener runs for both the down and the up event of one press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (softKeyboardShownListener != null) {
                softKeyboardShownListener.onAction();
            }
        }
        // The superclass result is returned whatever the listener did, so the back key still goes
        // on to the normal handling.
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Logs on every focus change, both gaining and losing focus.
        Log.e("widget_debug", "VideoCommentEditText onFocusChanged");
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e("widget_debug", "VideoCommentEditText onLayout");
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
