/*
 * Caches the capture image view and the update time view of a video draft row.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VideoDraftViewHolder {
	ImageView picView;
	TextView timeView;
}
