/*
 * Connects MessageActivity to the core service. On connect it marks the service bound, stores the
 * service taken from the binder and installs the activity's state listener. It then sends the
 * current state through the handler so the UI catches up at once. Disconnect is not handled.
 */
package com.fenmenix.mycall.app.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenmenix.mycall.app.service.ServiceBinder;

class MessageServiceConnection implements ServiceConnection{
	final  MessageActivity activity;
	
	MessageServiceConnection(MessageActivity activity) {
		this.activity=activity;
	}
	
	
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.serviceBound=true;
		activity.coreService=((ServiceBinder)service).getService();
		if(activity.coreService!=null){
			activity.coreService.setStateListener(activity.coreListener);
			// The state value itself is the message code, so the handler reacts as if that state
			// had just been reported.
			activity.handler.sendEmptyMessage(activity.coreService.getState());
		}
	}

	public void onServiceDisconnected(ComponentName name) {

	}

}
