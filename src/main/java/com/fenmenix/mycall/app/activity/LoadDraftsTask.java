/*
 * Queries video drafts for the given timestamp. It hands the resulting list to the draft screen's
 * handler as message 1, where the drafts are appended to the list.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Message;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.VideoUploaderEntity;

import java.util.List;

class LoadDraftsTask implements Runnable {

	LoadDraftsTask(VideoDraftListActivity activity, long time) {
		this.activity = activity;
		this.timestamp = time;
	}

	private final VideoDraftListActivity activity;
	private final long timestamp;

	@Override
	public void run() {
		List<VideoUploaderEntity> results = SocialCircleDBUtils
				.getInstance().queryVideoDraftList(timestamp);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = results;
		activity.handler.sendMessage(msg);
	}

}
