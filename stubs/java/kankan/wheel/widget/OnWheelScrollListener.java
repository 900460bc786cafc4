/*
 * Replaces part of android-wheel (OnWheelScrollListener): told when scrolling starts and when it
 * finishes.
 */
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
