/*
 * Base for call screens. On create it takes the audio manager, pauses music through
 * AudioFocusManager and registers a screen-off receiver. On each resume, if the subclass reports
 * an active call, it asks for transient voice-call audio focus. While a call is active the volume
 * keys change the voice-call stream; other keys and leaving the app fire the onCallInterrupted
 * hook. On destroy it sets the audio mode back to normal, gives up focus, unregisters the receiver
 * and resumes music.
 */
package com.fenmenix.mycall.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.module.call.AudioFocusManager;
import com.fenmenix.mycall.app.module.call.MtcHeadsetPlugReceiver;

/**
 * Base class of the call activities. Handles audio focus, the volume keys and
 * the screen-off broadcast.
 * 
 * 
 * 
 */
public abstract class CallBaseActivity extends BaseActivity {

	public AudioManager audioManager;
	public MtcHeadsetPlugReceiver headsetReceiver;
	AudioManager.OnAudioFocusChangeListener audioFocusListener;

	/**
	 * Built when the field is initialised, so it exists before onCreate registers it; being final
	 * and non-null, the null check in onDestroy always passes.
	 */
	private final BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(
			this);

	private void onReset() {
		IntentFilter intentFilter;
		intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenOffReceiver, intentFilter);
	}

	private void onPhoneRinging() {
		if (isCallActive()) {
			{

				// Every resume during an active call makes a new listener, and only the latest one
				// is kept for abandonAudioFocus in onDestroy.
				audioFocusListener = new CallAudioFocusListener(this);
				audioManager.requestAudioFocus(audioFocusListener,
						AudioManager.STREAM_VOICE_CALL,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			}

		}

	}

	/**
	 * Whether audio focus and the volume keys are taken over for the call.
	 */
	public abstract boolean isCallActive();

	/**
	 * Hook invoked on the user leave hint and on keys not handled here.
	 */
	protected void onCallInterrupted() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) MyCallApplication.getContext()
				.getSystemService(Context.AUDIO_SERVICE);
		AudioFocusManager.getInstance(this).pauseMusic();
		onReset();
	}

	@Override
	protected void onDestroy() {
		if (headsetReceiver != null)
			headsetReceiver.clearListener();
		if (audioManager != null) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.abandonAudioFocus(audioFocusListener);
		}
		if (screenOffReceiver != null) {
			// Unregistering a receiver that is not registered throws IllegalArgumentException,
			// which is swallowed here so the rest of the teardown still runs.
			try {
				unregisterReceiver(screenOffReceiver);
			} catch (Exception e) {

			}
		}
		AudioFocusManager.getInstance(this).resumeMusic();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isProcessed = false;
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			if (isCallActive()) {
				int direction = (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE
						: AudioManager.ADJUST_LOWER);
				AudioManager audio = (AudioManager) this
						.getSystemService(Context.AUDIO_SERVICE);
				audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
						direction, AudioManager.FLAG_SHOW_UI);
				isProcessed = true;
			}
		}
		// A key not consumed above, including volume keys while no call is active, fires
		// onCallInterrupted before BaseActivity handles it.
		if (!isProcessed) {
			onCallInterrupted();
			isProcessed = super.onKeyDown(keyCode, event);
		}
		return isProcessed;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onPhoneRinging();
	}

	@Override
	protected void onUserLeaveHint() {
		onCallInterrupted();
	}

}
