/*
 * Handles taps in the favourite faces grid. The first cell opens FaceFavorityActivity, and every
 * other cell is a face pick.
 */
package com.fenmenix.mycall.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.activity.FaceFavorityActivity;

class FaceFavorityClickListener implements AdapterView.OnItemClickListener {

	final ChatMsgFaceView chatView;

	FaceFavorityClickListener(ChatMsgFaceView chatView) {
		this.chatView = chatView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (position == 0) {
			Intent intent = new Intent(chatView.context, FaceFavorityActivity.class);
			chatView.context.startActivity(intent);

		} else {
			if (chatView.faceItemClickListener != null) {
				// Indexes shift down by one to skip the opener cell, so position 3 reports face 2,
				// tagged with type 102.
				chatView.faceItemClickListener.onFaceItemClick(parent, view, position - 1, 102);
			}
		}
	}

}
