/*
 * Caches one row's views for MyVideoAdapter, so getView looks them up only when the row is first
 * inflated and reuses them through the view tag after that.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final MyVideoAdapter adapter;
	ViewHolder(MyVideoAdapter parent){
		this.adapter = parent;
	}
	ImageView thumb;
	TextView dateText;
	TextView descText;
	TextView playCountText;
	TextView checkStatusText;
	ImageView playingIcon;
}
