/*
 * On click, shows a face tab with face type 103, using the same icon page count as the type 104
 * tab.
 */
package com.fenmenix.mycall.widget;

import android.view.View;

import com.fenmenix.mycall.common.tools.SmileyHelper;

class FaceTabTwoClickListener implements View.OnClickListener{
	
	final ChatMsgFaceView chatView;
	
	FaceTabTwoClickListener(ChatMsgFaceView chatView){
		this.chatView = chatView;
	}

	@Override
	public void onClick(View v) {
		
		chatView.showFaceTab(v, SmileyHelper.getIconPageCount(8), 103);
	}
}
