/*
 * Captures the feed when the row is bound, so a click opens the photo browser for that feed at
 * image index 0; nothing happens when the feed is null or the adapter's context is not a
 * SocialCircleActivity.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * The picture beside a voice feed: opens the photo browser at the first image.
 */
class VoicePicClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;
	final NewsFeedEntity data;

	VoicePicClickListener(NewsFeedAdapter adapter, NewsFeedEntity data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		if (adapter.context instanceof SocialCircleActivity && data != null) {
			((SocialCircleActivity) adapter.context).openPhotoBrowser(data, 0);
		}
	}
}
