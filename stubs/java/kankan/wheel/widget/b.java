/*
 * Replaces part of android-wheel (OnWheelChangedListener, short name b): told when the wheel's
 * current item changes.
 */
package kankan.wheel.widget;

public interface b {

    void a(WheelView wheel, int oldValue, int newValue);
}
