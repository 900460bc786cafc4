/*
 * The four playback states of the video preview, each tagged with a numeric code from 0 to 3.
 */
package com.fenmenix.mycall.app.activity.video;

public enum VideoPlayStatus {
	IDLE(0), LOADING(1), PLAY(2), PAUSE(3);
	int value;

	VideoPlayStatus(final int value) {
		this.value = value;
	}
}
