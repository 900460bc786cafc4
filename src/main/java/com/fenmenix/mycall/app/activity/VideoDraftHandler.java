/*
 * Applies background draft results on the handler's thread. Message 0 removes a deleted draft and
 * refreshes the adapter, and message 1 appends a loaded page of drafts. Both messages update the
 * footer text when no more drafts remain or the list is empty.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.entity.VideoUploaderEntity;

import java.util.ArrayList;

class VideoDraftHandler extends Handler {

	VideoDraftHandler(VideoDraftListActivity activity) {
		this.activity = activity;
	}

	private final VideoDraftListActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Integer position = (Integer) msg.obj;
			int index = -1;
			if (position != null) {
				index = (Integer) position;
			}
			// index stays -1 when no position was sent, so nothing is removed.
			if (activity.draftList != null && activity.draftList.size() > 0 && index > -1) {
				activity.draftList.remove(index);
			}
			if (activity.draftList.size() < 1) {
				activity.footerText.setText(2131427854);
			}
			activity.adapter.notifyDataSetChanged();
			break;
		case 1:
			DebugLog.logDebug("VideoDraftListActivity", "receive MSG_ADD_LOCALCACHE ");
			ArrayList<VideoUploaderEntity> result = (ArrayList<VideoUploaderEntity>) msg.obj;
			if (result != null && result.size() > 0) {
				activity.draftList.addAll(result);
				activity.isThemeChanged();
			}
			// A page shorter than MyCallConfig.getRetryCount() is taken as the last one. Example:
			// with a limit of 20, a page of 7 rows sets the no-earlier footer.
			if (result == null || result.size() < MyCallConfig.getRetryCount()) {
				activity.footerText.setText(R.string.sc_msglist_no_earlier);
			}
			// This check comes after the page check, so an empty list replaces the no-earlier
			// text.
			if (activity.draftList.size() < 1) {
				activity.footerText.setText(2131427854);
			}
			break;
		}
	}
}
