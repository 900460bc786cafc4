/*
 * Captures the feed when the row is bound and checks hasMsgId before offering the picture menu at
 * image index 0.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * Long press on the picture beside a voice feed: opens the picture menu for a feed that has a
 * server id. The press is consumed when the menu opens.
 */
class VoicePicLongClickListener implements View.OnLongClickListener {

	final NewsFeedAdapter adapter;
	final NewsFeedEntity data;

	VoicePicLongClickListener(NewsFeedAdapter adapter, NewsFeedEntity data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public boolean onLongClick(View v) {
		if (adapter.context instanceof SocialCircleActivity && data != null && data.hasMsgId()) {
			((SocialCircleActivity) adapter.context).showPicLongClickMenu(data, 0);
			return true;
		}
		// Returning false in every other case leaves the long press unhandled, so the view's
		// normal long-press handling still runs.
		return false;
	}
}
