/*
 * Replaces part of the Android Support Library v4: ViewPager.OnPageChangeListener under its
 * short name (a(int, float, int) = onPageScrolled, a(int) = onPageSelected, b(int) =
 * onPageScrollStateChanged). It is an OnPageChangeListener, so ViewPager takes either.
 */
package android.support.v4.view;

public interface cm extends ViewPager.OnPageChangeListener {

    void a(int position, float positionOffset, int positionOffsetPixels);

    void a(int position);

    void b(int state);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
