/*
 * Runs on a separate thread; run resets the shared cameraInitFailed flag before starting the
 * preview, so only a CameraHardwareException from this attempt leaves it true.
 */
package com.fenmenix.mycall.app.activity.video;

/**
 * Opens the camera and starts its preview off the main thread; a failure is recorded in
 * cameraInitFailed, which onCreate reads after joining this thread.
 */
class CameraOpenRunnable implements Runnable {
	final VideoRecordingActivity activity;

	CameraOpenRunnable(VideoRecordingActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			activity.cameraInitFailed = false;
			activity.startPreview(activity.cameraId);
		} catch (CameraHardwareException e) {
			activity.cameraInitFailed = true;
		}
	}
}
