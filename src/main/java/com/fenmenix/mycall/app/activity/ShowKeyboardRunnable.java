/*
 * Gives the name field focus and opens the soft keyboard on it. The field must be focusable and
 * focused before showSoftInput is asked to show the keyboard for it.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

	final GroupEditNameActivity activity;

	ShowKeyboardRunnable(GroupEditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		/**
		 * 设置可获得焦点
		 */
		activity.nameEdit.setFocusableInTouchMode(true);
		/**
		 * 请求获得焦点
		 */
		activity.nameEdit.requestFocus();
		/**
		 * 调用系统输入法
		 */
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 asks for the keyboard without the implicit or forced show options.
		inputManager.showSoftInput(activity.nameEdit, 0);

	}
}
