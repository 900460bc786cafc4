/*
 * Play button toggle on the voice screen. A playing voice is stopped; otherwise the playing
 * animation starts and voicePath plays, with VoicePlaybackCallback restoring the icon afterwards.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.fenmenix.mycall.R;

class VoicePlayClickListener2 implements View.OnClickListener {
	final PublishVoiceNewsFeedActivity activity;

	VoicePlayClickListener2(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
		activity = publishvoicenewsfeedactivity;
	}

	public void onClick(View view) {
		if (activity.voicePlayer != null && activity.voicePlayer.getMediaPlayer() != null && activity.voicePlayer.getMediaPlayer().isPlaying()) {
			activity.voicePlayer.stopPlay();
		} else {
			// A fresh AnimationDrawable is loaded on every start and stored on the activity so the
			// callback can stop it.
			activity.voiceAnimation = (AnimationDrawable) activity.getResources().getDrawable(R.anim.anim_voice_play_white);
			activity.voicePlayerView.setImageDrawable(activity.voiceAnimation);
			activity.voiceAnimation.start();
			// This branch also runs when voicePlayer is null, and then startPlay throws.
			activity.voicePlayer.startPlay(activity.voicePath);
			activity.voicePlayer.setPlayerListener(new VoicePlaybackCallback(this));
		}
	}
}
