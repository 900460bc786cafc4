/*
 * Detects a leftward drag on the last login guide page. It then hides the guide pager with the
 * exit animation and calls initBottom.
 */
package com.fenmenix.mycall.app.activity;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {
	final LoginPagerAdapter adapter;
	float downX;
	float upX;

	SwipeTouchListener(LoginPagerAdapter adapter) {
		this.adapter = adapter;
		downX = 0.0F;
		upX = 0.0F;
	}

	public boolean onTouch(View view, MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			upX = event.getX();
			// Any move more than 1 px left of the down point counts. For example, down at 300 and
			// move to 298 gives 2 > 1. This can fire on several move events during one drag.
			if (downX - upX > 1.0F) {
				adapter.activity.guidePager.setVisibility(View.GONE);
				
				adapter.activity.guidePager.setAnimation(adapter.activity.welcomeOutAnim);
				adapter.activity.guidePager.setFocusable(false);
				adapter.activity.initBottom();
			}

			break;
		}

		default:
			break;
		}

		// Returning true consumes every event, so touches on this page do not reach the pager's
		// own scrolling.
		return true;
	}

}
