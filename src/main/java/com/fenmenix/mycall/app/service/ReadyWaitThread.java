/*
 * Polls MyCallApplication.appState every 500 ms until it equals 2, then sends an empty message 0
 * to the core service's handler. An interrupt is printed and does not end the wait.
 */
package com.fenmenix.mycall.app.service;

import com.fenmenix.mycall.app.MyCallApplication;

class ReadyWaitThread extends Thread {
	final MyCallCoreService service;

	ReadyWaitThread(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// 等待应用进入状态2后再登录
		while (MyCallApplication.appState != 2) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		service.handler.sendEmptyMessage(0);
	}
}
