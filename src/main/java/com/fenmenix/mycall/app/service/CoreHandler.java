/*
 * Core-service handler that calls service.autoLogin() on this handler's looper for every message,
 * whatever its code.
 */
package com.fenmenix.mycall.app.service;

import android.os.Handler;
import android.os.Message;

class CoreHandler extends Handler {
	final MyCallCoreService service;

	CoreHandler(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		service.autoLogin();
	}
}
