/*
 * Handler for MyVideoTagsActivity: message 0 pushes activity.tags into tagListView, and every
 * other code is ignored.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.os.Handler;
import android.os.Message;

class TagsHandler extends Handler {
	final MyVideoTagsActivity activity;
	TagsHandler(MyVideoTagsActivity parent){
		this.activity = parent;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.tagListView.setTags(activity.tags);
			break;

		default:
			break;
		}
	}
}
