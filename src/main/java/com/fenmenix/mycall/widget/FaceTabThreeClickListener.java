/*
 * On click, shows a face tab with face type 104, paged by SmileyHelper.getIconPageCount(8).
 */
package com.fenmenix.mycall.widget;

import android.view.View;

import com.fenmenix.mycall.common.tools.SmileyHelper;

class FaceTabThreeClickListener implements View.OnClickListener{
	
	final ChatMsgFaceView chatView;
	
	FaceTabThreeClickListener(ChatMsgFaceView chatView){
		this.chatView = chatView;
	}
	
	@Override
	public void onClick(View v) {
		chatView.showFaceTab(v, SmileyHelper.getIconPageCount(8), 104);
	}
}
