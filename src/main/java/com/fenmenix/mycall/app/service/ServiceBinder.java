/*
 * Binder handed to clients so they can reach the core service object directly through
 * getService().
 */
package com.fenmenix.mycall.app.service;

import android.os.Binder;

public class ServiceBinder extends Binder {
	final MyCallCoreService service;

	public ServiceBinder(MyCallCoreService service) {
		this.service = service;
	}

	public MyCallCoreService getService() {
		return service;
	}
}
