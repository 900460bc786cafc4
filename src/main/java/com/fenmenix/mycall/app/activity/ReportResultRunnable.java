/*
 * Shows a report result on the UI thread: code 1 is success and code 2 is failure.
 */
package com.fenmenix.mycall.app.activity;

class ReportResultRunnable implements Runnable {

	final ReportResultCallback outer;

	final int operationCode;

	final String message;

	ReportResultRunnable(ReportResultCallback reportResultCallback, int operationCode,
			String message) {
		outer = reportResultCallback;
		this.operationCode = operationCode;
		this.message = message;
	}

	@Override
	public void run() {
		switch (operationCode) {
			case 1:
				outer.dialog.showResult(true, message, 1000);
				// Only after a successful report does armReturnToTabs run, after the 1000 success
				// message has been started.
				outer.activity.armReturnToTabs();
				break;
			// A failure shows the message and leaves the screen open.
			case 2:
				outer.dialog.showResult(false, message, 1000);
				break;
		}
	}
}
