/*
 * Receives storage broadcasts for VideoRecordingActivity and turns them into calls on it; any
 * other action is ignored.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the storage card: an ejected card stops the recording, a mounted card or a finished
 * media scan checks the free space again.
 */
class StorageReceiver extends BroadcastReceiver {
	final VideoRecordingActivity activity;

	StorageReceiver(VideoRecordingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
			// The storage is marked unavailable before the recording is stopped, so the stop runs
			// with the card already counted as gone.
			activity.updateStorageStatus(false);
			activity.stopVideoRecording();
		} else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)
				|| Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action)) {
			// A fresh mount and a finished media scan both only mark the storage available; no
			// recording is started here.
			activity.updateStorageStatus(true);
		}
	}
}
