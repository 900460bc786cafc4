/*
 * On click, calls showFavoriteTab with false on the owning chat face view.
 */
package com.fenmenix.mycall.widget;

import android.view.View;

/**
 * Opens the favorite faces tab.
 */
class FaceHideClickListener implements View.OnClickListener{
	
	final ChatMsgFaceView chatView;
	
	FaceHideClickListener(ChatMsgFaceView chatView){
		this.chatView = chatView;
	}
	
	@Override
	public void onClick(View v) {
		chatView.showFavoriteTab(false);
	}
}
