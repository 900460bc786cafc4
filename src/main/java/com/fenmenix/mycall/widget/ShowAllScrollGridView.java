/*
 * A GridView that replaces the height spec with the largest AT_MOST size a MeasureSpec can hold.
 * It is then measured tall enough to show every row, not a scrolling window.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ShowAllScrollGridView extends GridView{

	
	public ShowAllScrollGridView(Context context) {
		super(context);
	}
	
	public ShowAllScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
