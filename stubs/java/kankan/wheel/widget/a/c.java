/*
 * Replaces part of android-wheel (ArrayWheelAdapter, short name c): the items of an array, shown
 * by their toString.
 */
package kankan.wheel.widget.a;

import android.content.Context;

public class c<T> extends b {

    private final T[] items;

    public c(Context context, T[] items) {
        super(context, 0, 0);
        this.items = items;
    }

    @Override
    public int a() {
        return items.length;
    }

    @Override
    protected CharSequence a(int index) {
        T item = items[index];
        return item == null ? null : item.toString();
    }
}
