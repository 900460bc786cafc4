/*
 * All state is static and every method is synchronized on the class, so calls from different
 * threads run one at a time.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Context;
import android.media.AudioManager;

/**
 * 通话音频通道：语音通话接通后占用通话音频焦点并走通话模式，结束后归还焦点、恢复普通模式并关闭扬声器
 */
public class AudioRouteManager {

	/**
	 * Fetched once from the application context and then reused, so no activity is kept alive.
	 */
	private static AudioManager audioManager;
	private static boolean started = false;

	/**
	 * Focus changes are ignored. abandonAudioFocus must receive the same instance that was passed
	 * to requestAudioFocus, so one static final listener is kept.
	 */
	private static final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
		}
	};

	public static synchronized void start(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		}
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL,
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		started = true;
	}

	/**
	 * 结束语音通话时调用
	 */
	public static synchronized void stop() {
		// started only gates stop, and reset clears it again.
		if (!started) {
			return;
		}
		reset();
	}

	/**
	 * 视频或多人通话结束时调用，不论是否开始过
	 */
	public static synchronized void release() {
		reset();
	}

	/**
	 * 归还焦点，恢复普通模式并关闭扬声器
	 */
	public static synchronized void reset() {
		started = false;
		// Before any start there is no AudioManager yet, so reset only clears the flag.
		if (audioManager == null) {
			return;
		}
		audioManager.abandonAudioFocus(focusListener);
		audioManager.setSpeakerphoneOn(false);
		audioManager.setMode(AudioManager.MODE_NORMAL);
	}
}
