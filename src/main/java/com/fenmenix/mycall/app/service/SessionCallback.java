/*
 * Receives the result of fetching a session. Success starts a new login. Failure sets state 203,
 * notifies listeners and reports false to the service's static callback if one is registered.
 */
package com.fenmenix.mycall.app.service;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;

class SessionCallback implements GroupNetRequestUtils.OnGetSessionCallBack {
	final MyCallCoreService service;

	SessionCallback(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void getSessionComplete(boolean success) {
		if (success) {
			DebugLog.logInfo("yxc", "autologin and get session success!!",
					true);
			service.startLogin();
		} else {
			DebugLog.logInfo("yxc", "GetSession failed", true);
			MyCallCoreService.state = 203;
			service.notifyState();
			if (MyCallCoreService.callback != null) {
				MyCallCoreService.callback.onResult(false);
			}
		}
	}
}
