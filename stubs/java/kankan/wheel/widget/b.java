package kankan.wheel.widget;

/**
 * Replaces part of android-wheel (OnWheelChangedListener, short name b): told when the wheel's
 * current item changes.
 */
public interface b {

    void a(WheelView wheel, int oldValue, int newValue);
}
