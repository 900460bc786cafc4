/*
 * Replaces part of android-wheel (AbstractWheelTextAdapter): the wheel's items as text. The item
 * count and each item's text are supplied by subclasses; getItem gives the item's view, from the
 * item layout (or a plain TextView) with the text set; setItemTextResource names the TextView in
 * the item layout that shows the text; setTextSize sets the text size of plain TextView items.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Unlike android-wheel's adapter, this one is not a WheelViewAdapter and has no empty-item view,
 * no text-color setter and no data-change observers.
 */
public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private int textColor = 0xFF585858;
    /**
     * The default text size is 18 sp here, while android-wheel's text adapter defaults to 24.
     */
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = itemResourceId == 0 ? new TextView(context)
                    : inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView;
        if (itemTextResourceId == 0) {
            textView = convertView instanceof TextView ? (TextView) convertView : null;
        } else {
            textView = (TextView) convertView.findViewById(itemTextResourceId);
        }
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            if (itemResourceId == 0) {
                textView.setTextColor(textColor);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                textView.setLines(1);
                textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
            }
        }
        return convertView;
    }
}
