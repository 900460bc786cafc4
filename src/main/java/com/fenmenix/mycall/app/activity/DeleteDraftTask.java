/*
 * Deletes the draft at a list position from the database. It then sends that position to the draft
 * screen's handler as message 0, where the list entry is removed.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Message;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.VideoUploaderEntity;

class DeleteDraftTask implements Runnable {

	DeleteDraftTask(VideoDraftListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	private final VideoDraftListActivity activity;
	private final int position;

	@Override
	public void run() {

		// position must still index draftList when this runs, or get throws.
		VideoUploaderEntity draft = activity.draftList.get(position);
		SocialCircleDBUtils.getInstance().deleteVideoDraftByVideoTag2(
				draft.getVideoTag(), -1);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = position;
		activity.handler.sendMessage(msg);
	}

}
