/*
 * Reports last position, item total, vertical offset and range when position changes.
 */
package com.fenmenix.mycall.widget;

public interface OnPositionChangedListener {
	void onPositionChanged(int lastPosition, int totalItem, int verticalOffset, int range);
}
