/*
 * Translates Android audio focus changes into the shared hasFocus flag on its AudioFocusManager.
 * Each kind of gain sets the flag true. Each kind of loss sets it false and then calls the
 * manager's onFocusLoss, so the flag already holds the new state when that hook runs. Any other
 * focus code is only logged.
 */
package com.fenmenix.mycall.app.module.call;

import android.media.AudioManager;
import android.util.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	/**
	 * Back-reference whose package-private hasFocus field this listener writes; it is fixed at
	 * construction and never reassigned.
	 */
	final AudioFocusManager manager;

	AudioFocusListener(AudioFocusManager focusManager) {
		manager = focusManager;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			Log.i("CallUtils", "AudioFocusChange AUDIOFOCUS_GAIN");
			manager.hasFocus = true;
			break;
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
			Log.i("CallUtils", "AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT");
			manager.hasFocus = true;
			break;
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
			Log.i("CallUtils",
					"AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
			manager.hasFocus = true;
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			Log.i("CallUtils",
					"AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
			manager.hasFocus = false;
			manager.onFocusLoss();
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			Log.i("CallUtils", "AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
			manager.hasFocus = false;
			manager.onFocusLoss();
			break;
		case AudioManager.AUDIOFOCUS_LOSS:
			Log.i("CallUtils", "AudioFocusChange AUDIOFOCUS_LOSS");
			manager.hasFocus = false;
			manager.onFocusLoss();
			break;
		default:
			Log.i("CallUtils", "AudioFocusChange focus = " + focusChange);
			break;
		}
	}
}
