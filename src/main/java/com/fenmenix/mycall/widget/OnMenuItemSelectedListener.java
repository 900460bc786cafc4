/*
 * Receives the position of the top bar menu item the user tapped.
 */
package com.fenmenix.mycall.widget;

public interface OnMenuItemSelectedListener {
	void onMenuItemSelected(int position);
}
