/*
 * A ViewPager whose swiping can be turned off. While locked, both touch hooks return false, so the
 * pager neither intercepts nor handles touches.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerCustom extends ViewPager{
	
	private boolean locked = false;
	
	public ViewPagerCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerCustom(Context context) {
		super(context);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(locked){
			return false;
		}
		try{
			return super.onInterceptTouchEvent(ev);
		}catch (IllegalArgumentException e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(locked){
			return false;
		}
		return super.onTouchEvent(ev);
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
