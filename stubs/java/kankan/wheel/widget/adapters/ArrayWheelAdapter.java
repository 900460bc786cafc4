/*
 * Replaces part of android-wheel (ArrayWheelAdapter): the items of an array, shown by their
 * toString.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, 0, 0);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // An index outside the array throws here, where android-wheel returns null.
        T item = items[index];
        return item == null ? null : item.toString();
    }
}
