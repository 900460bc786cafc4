/*
 * Playback listener that puts the voice play button back to its static icon when playback
 * completes, stops, fails or reports a result. These four callbacks share the same steps;
 * progress, start and buffering events are ignored.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.media.MediaPlayer;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.PlayerListener;

class VoicePlaybackCallback implements PlayerListener {
	final VoicePlayClickListener2 clickListener;

	VoicePlaybackCallback(VoicePlayClickListener2 voiceplayclicklistener2) {
		clickListener = voiceplayclicklistener2;
	}

	public void onProgress(long l) {
	}

	public void onStart2(MediaPlayer mediaplayer) {
	}

	public void onBufferingUpdate(MediaPlayer mediaplayer, int i) {
	}

	public void onError(MediaPlayer mediaplayer, int i, int j) {
		// The running check skips stopping an animation that has already ended, and the null check
		// covers one that was never set.
		if (clickListener.activity.voiceAnimation != null && clickListener.activity.voiceAnimation.isRunning()) {
			clickListener.activity.voiceAnimation.stop();
		}
		// The static first frame replaces the animation drawable on the view;
		// VoicePlayClickListener2 sets a new animation on each play.
		clickListener.activity.voicePlayerView.setImageResource(R.drawable.anim_voice_play_white01);
	}

	public void onResult(Object obj) {
		if (clickListener.activity.voiceAnimation != null && clickListener.activity.voiceAnimation.isRunning()) {
			clickListener.activity.voiceAnimation.stop();
		}
		clickListener.activity.voicePlayerView.setImageResource(R.drawable.anim_voice_play_white01);
	}

	public void onStop2() {
		if (clickListener.activity.voiceAnimation != null && clickListener.activity.voiceAnimation.isRunning()) {
			clickListener.activity.voiceAnimation.stop();
		}
		clickListener.activity.voicePlayerView.setImageResource(R.drawable.anim_voice_play_white01);
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		if (clickListener.activity.voiceAnimation != null && clickListener.activity.voiceAnimation.isRunning()) {
			clickListener.activity.voiceAnimation.stop();
		}
		clickListener.activity.voicePlayerView.setImageResource(R.drawable.anim_voice_play_white01);
	}
}
