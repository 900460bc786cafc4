/*
 * Plays the incoming-call ringtone and vibration according to the ringer mode, and plays short
 * asset sounds on the voice-call stream. One MediaPlayer and one Vibrator are reused across calls
 * and reset between sounds; stop releases both. playAsset can schedule an automatic stop through
 * the shared RingtoneStopHandler, keyed by this instance.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.io.IOException;

/**
 * 播放铃声与振动
 */
public class RingtonePlayer {

	private MediaPlayer player;
	private Vibrator vibrator;
	/**
	 * Waits 1000 ms, then vibrates for 1000 ms, repeating from index 0 until cancelled.
	 */
	private static final long vibratePattern[] = { 1000L, 1000L };
	/**
	 * Static and built without a Looper argument, so it binds to the Looper of the thread that
	 * first loads this class and runs stop on that thread.
	 */
	private static final Handler stopHandler = new RingtoneStopHandler();

	public void ring(Context context, String ringtone) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Mode 1 is RINGER_MODE_VIBRATE, which vibrates with no sound. Mode 2 is
		// RINGER_MODE_NORMAL. Silent mode falls through to default and does nothing.
		switch (audioManager.getRingerMode()) {
			case 1:
				if (vibrator == null) {
					vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				}
				vibrator.vibrate(vibratePattern, 0);
				return;
			case 2:
				if (vibrator == null)
					vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				try {
					// In normal mode, vibration also runs when the system vibrate-when-ringing
					// setting is 1 or missing.
					if (Settings.System.getInt(context.getContentResolver(),
							"vibrate_when_ringing") == 1)
						vibrator.vibrate(vibratePattern, 0);
				} catch (Settings.SettingNotFoundException e1) {
					vibrator.vibrate(vibratePattern, 0);
				}
				audioManager.requestAudioFocus(null, AudioManager.STREAM_RING,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

				// A sound that is already playing is stopped, and the player reset, before a new
				// source can be set.
				if (player == null) {
					player = new MediaPlayer();
				} else {
					if (player.isPlaying())
						player.stop();
					player.reset();
				}
				player.setLooping(true);
				player.setAudioStreamType(AudioManager.STREAM_RING);
				try {
					String s = Settings.System.DEFAULT_RINGTONE_URI.toString();
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					// A ringtone chosen in the app's preferences takes priority; otherwise the
					// system default ringtone URI is used.
					String mp3Path = sharedPreferences.getString("pref_audio_ringtone", s);
					player.setDataSource(context, Uri.parse(mp3Path));
					player.prepare();
					player.start();
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				} finally {
					if (null != null) {
						try {
							((AssetFileDescriptor) null).close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
				break;
			default:
				break;
		}
	}

	public void playAsset(Context context, String assetPath, boolean loop, long lastTime) {
		AssetFileDescriptor afd = null;
		// The delayed stop is queued before playback starts, so lastTime counts from this call; a
		// value of 0 or less plays until stop is called.
		if (lastTime > 0) {
			stopHandler.sendMessageDelayed(stopHandler.obtainMessage(0, this), lastTime);
		}
		if (player == null) {
			player = new MediaPlayer();
		} else {
			if (player.isPlaying()) {
				player.stop();
			}
			player.reset();
		}
		player.setLooping(loop);
		player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		try {
			afd = context.getAssets().openFd(assetPath);
			// The descriptor is closed right after setDataSource and set to null so the finally
			// block does not close it again.
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			afd = null;
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (afd != null) {
				try {
					afd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void stop() {
		// Removes only messages whose obj is this player, so timers of other instances on the
		// static handler survive.
		stopHandler.removeMessages(0, this);
		if (this.player != null) {
			this.player.stop();
			this.player.reset();
			this.player.release();
			this.player = null;
		}
		if (this.vibrator != null) {
			this.vibrator.cancel();
			this.vibrator = null;
		}
	}
}
