/*
 * Broadcast receiver for the system headset-plug action; it records the plugged state and forwards
 * it to a weakly held HeadsetListener. register and unregister bind it to a context. Once the
 * listener is cleared or collected, the next broadcast unregisters the receiver through the
 * context that received it.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

/**
 * 耳机插拔监听器
 */
public class MtcHeadsetPlugReceiver extends BroadcastReceiver {

	public boolean plugged;
	private WeakReference<HeadsetListener> listenerRef;

	public void clearListener() {
		this.listenerRef = null;
	}

	public void register(Context context) {
		context.registerReceiver(this, new IntentFilter("android.intent.action.HEADSET_PLUG"));
	}

	public void setListener(HeadsetListener listener) {
		this.listenerRef = listener == null ? null : new WeakReference<>(listener);
	}

	public HeadsetListener getListener() {
		return this.listenerRef == null ? null : this.listenerRef.get();
	}

	public void unregister(Context context) {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		HeadsetListener listener = this.getListener();
		if (listener == null)
			this.unregister(context);
		else {
			// The state extra is 1 when plugged; a missing extra defaults to 0 and counts as
			// unplugged.
			this.plugged = intent.getIntExtra("state", 0) == 1;
			listener.onHeadsetPlugged(this.plugged);
		}
	}
}
