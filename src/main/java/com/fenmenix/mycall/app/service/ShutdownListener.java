/*
 * When its callback fires, it logs, publishes state 203 and clears sessionActive. Unless the
 * service's stopRequested flag is set, it then starts a new login. The boolean argument is not
 * used.
 */
package com.fenmenix.mycall.app.service;

import com.fenmenix.mycall.app.manager.DebugLog;

import org.jivesoftware.smack.au;

class ShutdownListener implements au {
	final MyCallCoreService service;

	ShutdownListener(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void a(boolean flag) {
		DebugLog.logInfo("yxc",
				"XMPP connection has been shut down and i am going to logout is "
						+ service.stopRequested, true);
		MyCallCoreService.state = 203;
		service.notifyState();

		service.sessionActive = false;
		if (!service.stopRequested) {
			service.startLogin();
		}
	}
}
