/*
 * Passes the screen-off broadcast on to CallBaseActivity.onCallInterrupted.
 */
package com.fenmenix.mycall.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turning the screen off during a call counts as an interruption: a ringing call goes silent.
 */
class ScreenOffReceiver extends BroadcastReceiver {

	final CallBaseActivity activity;

	ScreenOffReceiver(CallBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Android delivers ACTION_SCREEN_OFF only to receivers registered in code, so this one
		// acts only while the activity has it registered. Other actions are ignored.
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			activity.onCallInterrupted();
		}
	}
}
