/*
 * Binder that holds the wifi service; unlike ServiceBinder, it exposes no getter.
 */
package com.fenmenix.mycall.app.service;

import android.os.Binder;

public class WifiServiceBinder extends Binder {
	final MyCallWifiService service;

	public WifiServiceBinder(MyCallWifiService service) {
		this.service = service;
	}
}
