/*
 * Shows a delete result in the loading dialog on the UI thread: code 5 shows success and code 6
 * shows failure, each for 1000.
 */
package com.fenmenix.mycall.app.activity;

class DeleteResultRunnable implements Runnable {

	final DeleteResultCallback outer;

	final int operationCode;

	final String message;

	DeleteResultRunnable(DeleteResultCallback deleteResultCallback, int operationCode,
			String message) {
		outer = deleteResultCallback;
		this.operationCode = operationCode;
		this.message = message;
	}

	@Override
	public void run() {
		// Other codes leave the dialog as it is, and the activity's contact state is not changed
		// here.
		switch (operationCode) {
			case 5:
				outer.dialog.showResult(true, message, 1000);
				break;
			case 6:
				outer.dialog.showResult(false, message, 1000);
				break;
		}
	}
}
