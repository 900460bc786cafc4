/*
 * Caches the views of one invite list row: section rows fill only titleView, contact rows fill the
 * other three.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.CheckBox;
import android.widget.TextView;

class ContactViewHolder {
	CheckBox checkBox;
	TextView nameView;
	TextView numberView;
	TextView titleView;
}
