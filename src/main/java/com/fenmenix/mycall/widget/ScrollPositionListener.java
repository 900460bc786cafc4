/*
 * Gets the current and previous x and y scroll values on each scroll change.
 */
package com.fenmenix.mycall.widget;

public interface ScrollPositionListener {
	public void onScrollChanged(int x, int y, int oldX, int oldY);
}
