/*
 * Replaces part of the Android Support Library v4 (view.PagerAdapter): supplies a ViewPager's
 * pages. a() = the page count.
 */
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lacks startUpdate, finishUpdate, getPageTitle and saveState, which the library adapter has and
 * its pager calls.
 */
public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /** Creates the page for the position and adds its view to the container. */
    public Object instantiateItem(ViewGroup container, int position) {
        // Throws at once, where the library first falls back to a deprecated View overload, so
        // only a ViewGroup override works here.
        throw new UnsupportedOperationException("instantiateItem not implemented");
    }

    /** Removes the page's view from the container. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem not implemented");
    }

    /** The page the pager shows now. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /** Where a page now is after a data change, or POSITION_NONE when it is gone. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /** Width of the page as a share of the pager's width. */
    public float getPageWidth(int position) {
        return 1.0f;
    }

    public int a() {
        return getCount();
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
