/*
 * Behaves as a plain LinearLayout: both constructors only pass their arguments on, and it adds no
 * measuring or keyboard handling of its own.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Bottom bar of the video comment dialog that sits above the soft keyboard.
 */
public class KeyboardLinearLayout extends LinearLayout {

	public KeyboardLinearLayout(Context context) {
		super(context);
	}

	public KeyboardLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
