/*
 * Holds the icon and name views of one forward-target row, stored as the row's tag.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShareMessageHolder {
	ImageView icon;
	TextView name;
}
