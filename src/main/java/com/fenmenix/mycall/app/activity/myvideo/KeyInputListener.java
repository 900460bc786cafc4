/*
 * Routes the input panel's key events into the comment field of CommentInputDialog.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.text.Editable;
import android.view.KeyEvent;

import com.fenmenix.mycall.widget.ExpressInputCallback;

class KeyInputListener implements ExpressInputCallback {

	final CommentInputDialog activity;
	KeyInputListener(CommentInputDialog parent){
		this.activity = parent;
	}
	@Override
	public void onDelete(int which) {
		// The which argument is ignored; a synthetic DEL key-down makes the field delete as a
		// backspace would.
		activity.commentInput.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}

	@Override
	public void onInput(String value) {
		int selectIndex = activity.commentInput.getSelectionStart();
		Editable eb = activity.commentInput.getEditableText();
		// getSelectionStart returns -1 when there is no selection, and a caret at the end equals
		// length, so both append. For example, with text "abc", caret 1 inserts at 1 and caret 3
		// appends.
		if(selectIndex >= 0 && selectIndex < eb.length()){
			eb.insert(selectIndex, value);
		}else {
			eb.append(value);
		}
	}

}
