/*
 * Caches the views of a call record row, including the call-type icon and the traffic count, for
 * reuse when the row is recycled.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CallRecordsViewHolder {
	final CallRecordsAdapter adapter;
	ImageView iconView;
	TextView nameView;
	TextView stateView;
	TextView timeView;
	ImageView avatarView;
	TextView trafficView;

	CallRecordsViewHolder(CallRecordsAdapter adapter) {
		this.adapter = adapter;
	}
}
