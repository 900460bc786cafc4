package kankan.wheel.widget;

/**
 * Replaces part of android-wheel (OnWheelScrollListener, short name d): a = scrolling started,
 * b = scrolling finished.
 */
public interface d {

    void a(WheelView wheel);

    void b(WheelView wheel);
}
