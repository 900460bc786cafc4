/*
 * Receives the horizontal scroll offset, in pixels, from a scrolling view.
 */
package com.norromex.libview;

public interface ScrollListener {
    public void onScrolled(int scrolledX);
}
