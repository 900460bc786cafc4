/*
 * On click, shows a face tab with face type 100, paged by the smiley page count for
 * SmileyHelper.facePageSize.
 */
package com.fenmenix.mycall.widget;

import android.view.View;

import com.fenmenix.mycall.common.tools.SmileyHelper;

class FaceTabOneClickListener implements View.OnClickListener {

	final ChatMsgFaceView chatView;

	FaceTabOneClickListener(ChatMsgFaceView chatView) {
		this.chatView = chatView;
	}

	@Override
	public void onClick(View v) {
		chatView.showFaceTab(v, SmileyHelper.getSmileyPageCount(SmileyHelper.facePageSize), 100);
	}
}
