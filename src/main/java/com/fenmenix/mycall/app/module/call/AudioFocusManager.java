/*
 * Lazily created single instance that records audio focus state and whether music was playing.
 * pauseMusic sets a flag when music is active, and a later resumeMusic consumes that flag to send
 * one toggle-pause broadcast. The manager holds the context and AudioManager from the first
 * getInstance call.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

public class AudioFocusManager {
	private static AudioFocusManager instance;
	private static AudioManager audioManager;
	private Context context;

	private AudioFocusManager() {
	}

	/**
	 * Only the first call stores its context and fetches the AudioManager from it; contexts passed
	 * on later calls are ignored.
	 */
	public static AudioFocusManager getInstance(Context context) {
		if (instance == null) {
			instance = new AudioFocusManager();
			instance.context = context;
			audioManager = (AudioManager) instance.context
					.getSystemService(Context.AUDIO_SERVICE);
		}
		TelephonyManager manager = (TelephonyManager) (instance.context)
				.getSystemService(Context.TELEPHONY_SERVICE);// 取得相关系统服务

		return instance;
	};

	// 音频变化监听
	AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(
			this);

	boolean hasFocus;
	/**
	 * Set by pauseMusic when music is active and cleared by resumeMusic, so each pause leads to at
	 * most one toggle broadcast.
	 */
	private boolean resumeOnFocus = false;

	public void pauseMusic() {
		AudioManager am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		am.isMusicActive();
		if (am.isMusicActive()) {
			resumeOnFocus = true;
		}
	}

	public void resumeMusic() {
		AudioManager am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		am.isMusicActive();
		if (resumeOnFocus) {
			resumeOnFocus = false;
			// Sent only when the flag was set, asking the music service to toggle its paused
			// state.
			Intent intent = new Intent(
					"com.android.music.musicservicecommand");
			intent.putExtra("command", "togglepause");
			context.sendBroadcast(intent);
		}
	}

	// 失去焦点后的处理
	final void onFocusLoss() {
	}

}
