package com.fenmenix.mycall.widget;

import android.view.View;

/**
 * Hides the face panel.
 */
class FaceHideClickListener implements View.OnClickListener{
	
	final ChatMsgFaceView chatView;
	
	FaceHideClickListener(ChatMsgFaceView chatView){
		this.chatView = chatView;
	}
	
	@Override
	public void onClick(View v) {
		chatView.setVisibleStatus(false);
	}
}
