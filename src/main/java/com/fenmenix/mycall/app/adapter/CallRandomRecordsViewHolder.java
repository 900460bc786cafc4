/*
 * Caches the views of a random call record row so a recycled row can be rebound without looking
 * its children up again.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CallRandomRecordsViewHolder {
	final CallRandomRecordsAdapter adapter;
	TextView nameView;
	TextView stateView;
	TextView timeView;
	ImageView avatarView;

	CallRandomRecordsViewHolder(CallRandomRecordsAdapter adapter) {
		this.adapter = adapter;
	}
}
