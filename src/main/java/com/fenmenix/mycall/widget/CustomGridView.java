/*
 * A GridView that consumes every move event without passing it on, so it never scrolls by
 * dragging. It measures its height against an almost unbounded AT_MOST limit, so it reports the
 * full height of all its rows.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomGridView extends GridView {
	public CustomGridView(Context context) {
		super(context);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true for ACTION_MOVE claims the event, so neither the grid nor its items see
		// drags.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}

		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Shifting right by 2 keeps the size within the 30 bits a MeasureSpec leaves after its two
		// mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
