/*
 * Message dispatcher for the news feed details page. Code 1 runs initData2, 2 redraws the praise
 * view and 3 redraws the comments. Code 4 clears the keep-comment-bar-open flag, and any other
 * code is ignored.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Message;

class NewsFeedDetailsHandler extends Handler {
	final NewsFeedDetailsActivity activity;

	NewsFeedDetailsHandler(final NewsFeedDetailsActivity newsfeeddetailsactivity) {
		this.activity = newsfeeddetailsactivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.initData2();
			break;
		case 2:
			this.activity.refreshPraiseView();
			break;
		case 3:
			this.activity.refreshCommentView();
			// A negative commentPosition with a non-empty adapter scrolls to the last comment;
			// with 7 comments, index 6 is selected.
			if (this.activity.commentPosition < 0) {
				if (this.activity.commentAdapter != null) {
					if (this.activity.commentAdapter.getCount() > 0) {
						this.activity.commentListView.setSelection(this.activity.commentAdapter.getCount() - 1);
					}
				}
			}
			break;
		case 4:
			this.activity.keepCommentBarOpen = false;
			break;
		default:
			break;
		}
	}
}
