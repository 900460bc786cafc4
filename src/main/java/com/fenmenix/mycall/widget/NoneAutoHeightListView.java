/*
 * A ListView that is measured with a very large AT_MOST height in place of the given height. It
 * then takes the full height of all its rows, not a scrolling window.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoneAutoHeightListView extends ListView {
	public NoneAutoHeightListView(Context context) {
		super(context);
	}

	public NoneAutoHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoneAutoHeightListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 size bits of a
		// MeasureSpec, because the two top bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
