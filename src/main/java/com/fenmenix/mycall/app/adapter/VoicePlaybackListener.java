/*
 * Updates one feed row's voice controls from the shared voice player's callbacks: when playback
 * starts it swaps the progress bar for the looping animated icon, and when playback stops,
 * completes, fails or returns a result it stops the animation, restores the static first frame,
 * hides the progress bar and clears the player's playing url. The holder and drawable are the ones
 * captured by the tap that started playback; progress and buffering updates are ignored.
 */
package com.fenmenix.mycall.app.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.PlayerListener;

/**
 * 语音播放监听类
 */
class VoicePlaybackListener implements PlayerListener {
	
	final VoicePlayClickListener parent;
	/**
	 * Animation placed on the row's icon by the tap that started playback.
	 */
	final AnimationDrawable drawable;
	final FeedDetailHolder holder;
	/**
	 * 构造方法 
	 */
	VoicePlaybackListener(VoicePlayClickListener parent, AnimationDrawable drawable, FeedDetailHolder holder) {
		this.parent = parent;
		this.drawable = drawable;
		this.holder = holder;
	}

	/**
	 * 已播放进度回调
	 * 					ms ms毫秒
	 */
	@Override
	public void onProgress(long ms) {
	}

	/**
	 * 准备好播放回调
	 * 				mp 音频播放器
	 */
	@Override
	public void onStart2(MediaPlayer mp) {
		// 取消进度条
		holder.progressBar.setVisibility(View.GONE);
		// Looping is switched on so the animation keeps running for the whole clip rather than
		// once.
		holder.shareIcon.setVisibility(View.VISIBLE);
		// 设置为循环播放
		drawable.setOneShot(false);
		//调用动画布局的开始方法
		drawable.start();
	}

	/**
	 * 缓冲百分比更新回调
	 * 				percent 百分值100 中的值
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	/**
	 * 播放被停止回调
	 */
	@Override
	public void onStop2() {
		// Each of the four end callbacks runs this same reset; clearing the playing url lets a
		// later tap on the row start playback again instead of stopping it.
		if (drawable != null) {
			drawable.stop();
		}
		holder.shareIcon.setVisibility(View.VISIBLE);
		holder.shareIcon.setImageResource(R.drawable.anim_voice_play_gray01);
		holder.progressBar.setVisibility(View.GONE);
		parent.adapter.voicePlayer.setPlayingUrl("");
	}

	/**
	 * 播放完成回调
	 * 			    mp mp对象为MediaPlayer 音频播放
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (drawable != null) {
			drawable.stop();
		}
		holder.shareIcon.setVisibility(View.VISIBLE);
		holder.shareIcon.setImageResource(R.drawable.anim_voice_play_gray01);
		holder.progressBar.setVisibility(View.GONE);
		parent.adapter.voicePlayer.setPlayingUrl("");
	}

	/**
	 * 发生错误回调
	 * 			   mp...         what what对象 靠判断what提供的代码来判断属于哪种错误
	 * 			   extra 额外的提供的消息
	 */
	@Override
	public void onError(MediaPlayer mp, int what, int extra) {
		if (drawable != null) {
			drawable.stop();
		}
		holder.shareIcon.setVisibility(View.VISIBLE);
		holder.shareIcon.setImageResource(R.drawable.anim_voice_play_gray01);
		holder.progressBar.setVisibility(View.GONE);
		parent.adapter.voicePlayer.setPlayingUrl("");
	}

	/**
	 * 正常结束回调
	 * 				result 播放的结果
	 */
	@Override
	public void onResult(Object result) {
		if (drawable != null) {
			drawable.stop();
		}
		holder.shareIcon.setVisibility(View.VISIBLE);
		holder.shareIcon.setImageResource(R.drawable.anim_voice_play_gray01);
		holder.progressBar.setVisibility(View.GONE);
		parent.adapter.voicePlayer.setPlayingUrl("");
	}
}
