/*
 * Forwards the call_hang_up_action broadcast to the one HangUpListener set through setListener.
 * Every received action is logged, and any other action is ignored.
 */
package com.fenmenix.mycall.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenmenix.mycall.app.manager.DebugLog;

/**
 * 通话挂断时通知监听器的广播接收器
 */
public class CallHangUpRecevier extends BroadcastReceiver 
{
	private HangUpListener listener;
	
	public void setListener(HangUpListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		DebugLog.logInfo("CallHangUpRecevier", "onReceive_" + action);
		// Returns without notifying when the action is missing or differs. When no listener has
		// been set, the broadcast is simply dropped.
		if (intent == null || action == null || !action.equals("call_hang_up_action"))
			return;
		
		if (listener != null) {
			listener.onHangUp();
		}
	}
}
