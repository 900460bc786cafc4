/*
 * Handles a long press on the message list. It shows a menu built from the
 * socialcircle_delete_scmessage array and hands the pressed position to
 * MessageDeleteDialogListener.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;

/**
 * 列表项长按事件
 */
class MessageListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SocialCircleMessageListActivity activity;
	
	MessageListItemLongClickListener(SocialCircleMessageListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
		boolean isLongClickHandled = false;

		// Positions at or beyond messages.size(), such as the footer, get no menu. They return
		// false, so the press is not consumed.
		if (pos < activity.messages.size()) {

			String[] itemsDelete = activity.getResources().getStringArray(R.array.socialcircle_delete_scmessage);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setItems(itemsDelete, new MessageDeleteDialogListener(this, pos));
			builder.show();

			isLongClickHandled = true;
		}
		return isLongClickHandled;
	}
}
