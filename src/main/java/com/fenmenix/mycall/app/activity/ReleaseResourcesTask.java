/*
 * Runnable that stops the incoming ring, ringback and termination players. Each player is
 * null-checked, so any player not yet created is skipped.
 */
package com.fenmenix.mycall.app.activity;

class ReleaseResourcesTask implements Runnable {

	final CallVideoActivity activity;

	ReleaseResourcesTask(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.incomingRingPlayer != null) {
			activity.incomingRingPlayer.stop();
		}

		if (activity.ringbackPlayer != null) {
			activity.ringbackPlayer.stop();
		}

		if (activity.termPlayer != null) {
			activity.termPlayer.stop();
		}
	}
}
