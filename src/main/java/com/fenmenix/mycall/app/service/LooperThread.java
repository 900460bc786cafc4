/*
 * Gives a background thread its own Looper and performs a logout, which is silent when
 * service.bootFlag is set. It then loops, so the thread stays alive serving its message queue.
 */
package com.fenmenix.mycall.app.service;

import android.os.Looper;

import com.fenmenix.mycall.common.tools.LoginUtil;

class LooperThread extends Thread {
	final MyCallCoreService service;

	LooperThread(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void run() {
		Looper.prepare();
		if (service.bootFlag) {
			LoginUtil.logOutSilently(service);
		} else {
			LoginUtil.logOut(service, true);
		}
		Looper.loop();
	}
}
