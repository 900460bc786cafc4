/*
 * Shows a blacklist action's result in the loading dialog on the UI thread, as success or failure,
 * with the server message.
 */
package com.fenmenix.mycall.app.activity;

class BlacklistResultRunnable implements Runnable {

	final BlacklistResultCallback outer;

	final int operationCode;

	final String message;

	BlacklistResultRunnable(BlacklistResultCallback blacklistResultCallback, int operationCode,
			String message) {
		outer = blacklistResultCallback;
		this.operationCode = operationCode;
		this.message = message;
	}

	@Override
	public void run() {
		// Code 3 shows success and code 4 shows failure, each for 1000; other codes leave the
		// dialog unchanged.
		switch (operationCode) {
			case 3:
				outer.dialog.showResult(true, message, 1000);
				break;
			case 4:
				outer.dialog.showResult(false, message, 1000);
				break;
		}
	}
}
