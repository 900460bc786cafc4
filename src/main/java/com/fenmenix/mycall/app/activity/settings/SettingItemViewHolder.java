/*
 * Caches one row's text, icon and avatar views for reuse.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.widget.ImageView;
import android.widget.TextView;

class SettingItemViewHolder {
	TextView nameText;
	ImageView icon;
	ImageView avatar;
}
