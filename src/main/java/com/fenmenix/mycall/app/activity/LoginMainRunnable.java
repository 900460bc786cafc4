/*
 * Runnable that calls LoginMainActivity.initGuide when it runs.
 */
package com.fenmenix.mycall.app.activity;

class LoginMainRunnable implements Runnable {
	final LoginMainActivity activity;

    LoginMainRunnable(LoginMainActivity activity) {
		this.activity = activity;
	}

	public void run() {

		activity.initGuide();
	}
}
