/*
 * Long-press handler for video thumbnails that takes no action and returns false, leaving the
 * event unconsumed.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

class VideoLongClickListener2 implements View.OnLongClickListener {

    final NewsFeedAdapter2 adapter;

    VideoLongClickListener2(NewsFeedAdapter2 adapter) {
        this.adapter = adapter;
    }

	@Override
	public boolean onLongClick(View view) {
		return false;
	}

}
