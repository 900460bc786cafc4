/*
 * Runnable that calls backToTabs on the contact info activity when it runs.
 */
package com.fenmenix.mycall.app.activity;

class RefreshContactRunnable implements Runnable {
	final ContactInfoActivity activity;

	RefreshContactRunnable(final ContactInfoActivity contactInfoActivity) {
		activity = contactInfoActivity;
	}

	@Override
	public void run() {
		activity.backToTabs();
	}
}
