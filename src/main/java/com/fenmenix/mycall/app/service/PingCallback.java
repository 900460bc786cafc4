/*
 * Ping-failure listener that keeps a reference to the core service it was created for.
 */
package com.fenmenix.mycall.app.service;

import org.jivesoftware.smackx.ping.PingFailedListener;

class PingCallback implements PingFailedListener {
	final MyCallCoreService service;

	PingCallback(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void pingFailed() {
	}
}
