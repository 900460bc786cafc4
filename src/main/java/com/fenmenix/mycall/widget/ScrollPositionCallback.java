/*
 * Receives the new and old horizontal and vertical scroll positions.
 */
package com.fenmenix.mycall.widget;

public interface ScrollPositionCallback {
	public void onScrollChanged(int l, int t, int oldl, int oldt);
}
