/*
 * TimerTask that asks the input method manager to show the soft keyboard for the dialog's comment
 * field, with no flags; when scheduled on a Timer it runs on that Timer's own thread.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

	final CommentInputDialog activity;
	ShowKeyboardTask(CommentInputDialog parent){
		this.activity = parent;
	}
	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.context
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.commentInput, 0);
	}

}
