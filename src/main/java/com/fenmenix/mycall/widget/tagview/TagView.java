/*
 * A single-line, centred, 14 sp text chip padded 10 dp at the sides and 5 dp above and below. Its
 * look is set only through setTag(Tag).
 */
package com.fenmenix.mycall.widget.tagview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.fenmenix.mycall.R;

/**
 * The chip of one tag: its title on the tag background; a checked tag shows the checked
 * background.
 */
public class TagView extends TextView {

	public TagView(Context context) {
		super(context);
		int paddingH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		int paddingV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		setPadding(paddingH, paddingV, paddingH, paddingV);
		setGravity(Gravity.CENTER);
		setSingleLine();
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}

	/**
	 * Shows the tag's title and checked state.
	 */
	public void setTag(Tag tag) {
		// This overload sits beside View.setTag(Object), and only it updates the text and
		// background; the super call keeps getTag returning the Tag.
		super.setTag(tag);
		setText(tag.getTitle());
		StateListDrawable background = new StateListDrawable();
		if (tag.isChecked()) {
			background.addState(new int[] { android.R.attr.state_pressed }, drawable(R.drawable.tag_checked_pressed));
			// A state list uses its first matching entry, and the empty state set matches any
			// state, so it must come after the pressed entry.
			background.addState(new int[0], drawable(R.drawable.tag_checked_normal));
		} else {
			background.addState(new int[] { android.R.attr.state_pressed }, drawable(R.drawable.tag_pressed));
			background.addState(new int[0], drawable(R.drawable.tag_normal));
		}
		setBackgroundDrawable(background);
	}

	private Drawable drawable(int id) {
		return getResources().getDrawable(id);
	}
}
