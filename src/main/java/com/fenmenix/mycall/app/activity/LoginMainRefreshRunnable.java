/*
 * Runnable that calls LoginMainActivity.initBottom when it runs.
 */
package com.fenmenix.mycall.app.activity;

class LoginMainRefreshRunnable implements Runnable {
	final LoginMainActivity activity;

    LoginMainRefreshRunnable(LoginMainActivity activity) {
		this.activity = activity;
	}

	public void run() {

		activity.initBottom();
	}
}
