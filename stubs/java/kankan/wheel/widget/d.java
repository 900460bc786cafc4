/*
 * Replaces part of android-wheel (OnWheelScrollListener, short name d): a = scrolling started,
 * b = scrolling finished.
 */
package kankan.wheel.widget;

public interface d {

    void a(WheelView wheel);

    void b(WheelView wheel);
}
