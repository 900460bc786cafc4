/*
 * Feeds gesture callbacks into the HorizontalListView it was given. Down and fling go straight to
 * the list. Scroll moves the list's nextX offset and asks for a new layout. A confirmed single tap
 * finds the touched child and reports its adapter position to the list's click and selection
 * listeners.
 */
package com.fenmenix.mycall.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Custom OnGestureListener to handle scrolling inside the HorizontalListView
 */
class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView list;

	/**
	 * Constructor to create a new HorizontalGestureListener object using the
	 * provided HorizontalListView parameter.
	 * 
	 * @param p The HorizontalListView to attach to this OnGestureListener.
	 */
	HorizontalGestureListener(HorizontalListView p) {
		super();
		this.list = p;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return this.list.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return this.list.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		synchronized (this.list) {
			// Updated under the list's own lock, as the data observer does for dataChanged. A
			// leftward drag gives a positive distanceX, which raises the offset.
			this.list.nextX += (int) distanceX;
		}
		this.list.requestLayout();

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {

		Rect viewRect = new Rect();
		for (int index = 0; index < this.list.getChildCount(); index++) {
			View child = this.list.getChildAt(index);
			int left = child.getLeft();
			int right = child.getRight();
			int top = child.getTop();
			int bottom = child.getBottom();
			viewRect.set(left, top, right, bottom);
			// Child bounds and the event's x and y are both in list coordinates. Only the first
			// child hit is reported, and the tap is consumed either way.
			if (viewRect.contains((int) e.getX(), (int) e.getY())) {
				if (this.list.onItemClickListener != null) {
					// The adapter position is leftViewIndex + 1 + child index; for example,
					// leftViewIndex 4 and the first visible child give position 5.
					this.list.onItemClickListener.onItemClick(this.list, child, this.list.leftViewIndex
							+ 1
							+ index, this.list.adapter
							.getItemId(this.list.leftViewIndex
									+ 1
									+ index));
				}

				if (this.list.onItemSelectedListener != null) {
					this.list.onItemSelectedListener.onItemSelected(this.list, child,
							this.list.leftViewIndex + 1
									+ index, this.list.adapter
									.getItemId(this.list.leftViewIndex
											+ 1
											+ index));
				}
				break;
			}

		}
		return true;
	}
}
