/*
 * Shows an unshield result in the loading dialog on the UI thread, as success or failure, with the
 * server message.
 */
package com.fenmenix.mycall.app.activity;

class UnshieldResultRunnable implements Runnable {

	final UnshieldResultCallback outer;

	final int operationCode;

	final String message;

	UnshieldResultRunnable(UnshieldResultCallback unshieldResultCallback, int operationCode,
			String message) {
		outer = unshieldResultCallback;
		this.operationCode = operationCode;
		this.message = message;
	}

	@Override
	public void run() {
		// Code 9 shows success and code 10 shows failure, each for 1000; any other code does
		// nothing.
		switch (operationCode) {
			case 9:
				outer.dialog.showResult(true, message, 1000);
				break;
			case 10:
				outer.dialog.showResult(false, message, 1000);
				break;
		}
	}
}
