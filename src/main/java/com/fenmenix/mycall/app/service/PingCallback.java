package com.fenmenix.mycall.app.service;

import org.jivesoftware.smackx.ping.a_2;

/**
 * Ping callback that takes no action.
 */
class PingCallback implements a_2 {
	final MyCallCoreService service;

	PingCallback(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void a() {
	}
}
