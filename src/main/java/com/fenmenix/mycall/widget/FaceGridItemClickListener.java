/*
 * Forwards taps in a face grid to the chat view's face listener, when one is set, tagging each tap
 * with the face type fixed at construction.
 */
package com.fenmenix.mycall.widget;

import android.view.View;
import android.widget.AdapterView;

class FaceGridItemClickListener implements AdapterView.OnItemClickListener {

	final int faceType;

	final ChatMsgFaceView chatView;

	FaceGridItemClickListener(ChatMsgFaceView chatView, int faceType) {
		this.chatView = chatView;
		this.faceType = faceType;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (chatView.faceItemClickListener != null) {
			chatView.faceItemClickListener.onFaceItemClick(parent, view, position, faceType);
		}
	}

}
