/*
 * Caches one menu row's icon and name views, so recycled rows skip repeated lookups.
 */
package com.fenmenix.mycall.widget;

import android.widget.ImageView;
import android.widget.TextView;

class TopBarMenuViewHolder {

	final TopBarMenuAdapter adapter;

	ImageView icon;

	TextView name;

	TopBarMenuViewHolder(TopBarMenuAdapter adapter) {

		super();

		this.adapter = adapter;
	}

}
