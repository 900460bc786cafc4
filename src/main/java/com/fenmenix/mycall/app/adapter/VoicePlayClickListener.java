/*
 * Starts or stops voice playback for a feed row, sharing the adapter's one voice player across all
 * rows. A tap on the row whose url the player reports as playing stops it; any other tap stops
 * current playback and starts this row's url, with a VoicePlaybackListener bound to this row's
 * holder driving its icon and progress bar.
 */
package com.fenmenix.mycall.app.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.fenmenix.mycall.R;

/**
 * 点击播放音频的事件监听
 */
class VoicePlayClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;

	/**
	 * 构造方法 初始化此类的调用者
	 */
	VoicePlayClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 以R.string.tag_key_url作为key,获取url
	 * 条件1   播放器不为null 且 当前播放路径不为空  且 url也不为空 且 播放路径跟url相同
	 * 	满足条件1 后 调用停止播放的方法
	 * 				将当前播放路径置空
	 * 否则如果不满足条件1
	 * 		调用停止的方法
	 *      获取语音播放动画
	 *      从v的tag里取FeedDetailHolder类型的holder
	 *      holder的shareIcon设置为该动画 隐藏图标
	 *      显示进度条
	 *      为语音播放器设置监听VoicePlaybackListener 传this 和动画和holder
	 *      播放url
	 */
	@Override
	public void onClick(View v) {
		String url = (String) v.getTag(R.string.tag_key_url);
		// The match ignores case and needs both the player's url and the tapped url to be
		// non-empty.
		boolean isplaying = adapter.voicePlayer != null && !TextUtils.isEmpty(adapter.voicePlayer.getPlayingUrl()) && !TextUtils.isEmpty(url)
				&& adapter.voicePlayer.getPlayingUrl().equalsIgnoreCase(url);
		if (isplaying) {
			adapter.stopVoice();
			// Clearing the url means the next tap on this row starts playback again.
			adapter.voicePlayer.setPlayingUrl("");
		} else {

			// Stopping first frees the shared player before it gets a new listener and url.
			adapter.stopVoice();

			AnimationDrawable voiceAnim = (AnimationDrawable) adapter.context.getResources().getDrawable(R.anim.anim_voice_play_gray);
			// 点击之后正在播放（即使显示缓冲，也可以停止）

			FeedDetailHolder holder = (FeedDetailHolder) v.getTag(R.string.tag_key_view);
			holder.shareIcon.setImageDrawable(voiceAnim);
			// The icon gets the animation now but stays hidden behind the progress bar until
			// playback starts.
			holder.shareIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);

			adapter.voicePlayer.setPlayerListener(new VoicePlaybackListener(this, voiceAnim, holder));
			adapter.voicePlayer.play(url);
		}
	}
}
