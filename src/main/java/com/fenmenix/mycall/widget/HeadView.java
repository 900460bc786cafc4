/*
 * Behaves as a plain ImageView, because all three constructors only pass their arguments to the
 * superclass and it adds no drawing or sizing of its own.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of a user's head picture in member and contact rows.
 */
public class HeadView extends ImageView {

	public HeadView(Context context) {
		super(context);
	}

	public HeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
