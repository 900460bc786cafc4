/*
 * Shows a shield result in the loading dialog on the UI thread, with success or failure and the
 * server message.
 */
package com.fenmenix.mycall.app.activity;

class ShieldResultRunnable implements Runnable {

	final ShieldResultCallback outer;

	final int operationCode;

	final String message;

	ShieldResultRunnable(ShieldResultCallback shieldResultCallback, int operationCode,
			String message) {
		outer = shieldResultCallback;
		this.operationCode = operationCode;
		this.message = message;
	}

	@Override
	public void run() {
		// Code 7 shows success and code 8 shows failure, each for 1000; other codes leave the
		// dialog unchanged.
		switch (operationCode) {
			case 7:
				outer.dialog.showResult(true, message, 1000);
				break;
			case 8:
				outer.dialog.showResult(false, message, 1000);
				break;
		}
	}
}
