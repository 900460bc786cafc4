/*
 * Background thread that polls MyCallApplication.appState once a second and, once it equals 2,
 * sends message 0 to the login activity's handler, so the follow-up work runs on that handler's
 * thread rather than here.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.MyCallApplication;

class AppReadyWaitThread extends Thread {
	final LoginMainActivity activity;

	AppReadyWaitThread(LoginMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// poll once a second until the application reports state 2
		for (;;) {
			if (MyCallApplication.appState == 2) {
				break;
			}

			try {

				Thread.sleep(1000L);
			} catch (InterruptedException e) {

				// An interrupt is only printed and the loop keeps polling, so the thread ends only
				// when the state is reached.
				e.printStackTrace();
			}

		}

		activity.handler.sendEmptyMessage(0);
	}
}
