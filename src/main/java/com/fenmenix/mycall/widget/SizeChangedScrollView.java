/*
 * A ScrollView that reports each change of its own size to an optional ScrollPositionListener.
 * Nothing is called while that listener is null.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SizeChangedScrollView extends ScrollView {

	protected ScrollPositionListener changedListener;

	public SizeChangedScrollView(Context context) {
		// The shorter constructors chain to the three-argument one with null attributes and
		// defStyle 0.
		this(context, null);
	}

	public SizeChangedScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SizeChangedScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollPositionListener getChangedListener() {
		return changedListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (changedListener != null) {
			// Called after super, with the new width, new height, old width and old height in that
			// order.
			changedListener.onScrollChanged(w, h, oldw, oldh);
		}

	}

	public void setChangedListener(ScrollPositionListener changedListener) {
		this.changedListener = changedListener;
	}

}
