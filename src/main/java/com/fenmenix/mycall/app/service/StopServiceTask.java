/*
 * Timer task that stops the wifi service when its timer fires, calling stopSelf on the timer's
 * thread.
 */
package com.fenmenix.mycall.app.service;

import java.util.TimerTask;

class StopServiceTask extends TimerTask {
	final MyCallWifiService service;

	StopServiceTask(MyCallWifiService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.stopSelf();
	}
}
