/*
 * Runnable that shows the soft keyboard for LoginVerifyPhoneNumActivity's phone number field.
 */
package com.fenmenix.mycall.app.activity;

class ShowKeyboardRunnable2 implements Runnable {
	final LoginVerifyPhoneNumActivity activity;

	ShowKeyboardRunnable2(
			LoginVerifyPhoneNumActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.showKeyBoard(activity.phoneEdit);
	}
}
