/*
 * Handles taps in the draft list. A tap on the footer loads more drafts, using the create time of
 * the list's last item (0 when the list is empty). A tap on a draft row opens the draft stored in
 * that view's tag.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.VideoUploaderEntity;

class VideoDraftItemClickListener implements AdapterView.OnItemClickListener {

	VideoDraftItemClickListener(VideoDraftListActivity activity) {
		this.activity = activity;
	}

	private final VideoDraftListActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view == activity.footerView) {
			long oldestTime = 0;
			if (activity.draftList.size() > 0) {
				// The last entry's time is the paging cursor, so the list order decides which
				// drafts load next.
				oldestTime = activity.draftList.get(activity.draftList.size() - 1).getCreateTime();
			}
			DebugLog.logDebug("VideoDraftListActivity", "onItemClick  oldestTime = " + IUtil.formatShortDateTime(oldestTime));
			activity.loadDraftsSince(oldestTime);
		} else {
			VideoUploaderEntity draft = (VideoUploaderEntity) view.getTag(R.string.tag_key_videodraft);
			activity.openDraft(draft);
		}
	}
}
