/*
 * Opens VideoPlayerActivity for the video and feed entry captured at construction when a feed
 * video is tapped; unlike the other listeners it has no SocialCircleActivity check.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.app.activity.video.VideoPlayerActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.VideoPlayerEntity;

/**
 * 视频点击类
 * @param 调用者
 * @param 传过来的视频实体
 * @param 传过来的鲜事实体
 */
class VideoOpenClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;
	final SCVideoEntity video;
	final NewsFeedEntity newsFeedEntity;

	/**
	 * 构造方法  调用者传过来，视频和鲜事实体的值
	 * @param 调用者
	 * @param 传过来的视频实体的值
	 * @param 传过来的鲜事实的值
	 */
	VideoOpenClickListener(NewsFeedAdapter adapter, SCVideoEntity sCVideoEntity, NewsFeedEntity newsFeedEntity) {
		this.adapter = adapter;
		this.video = sCVideoEntity;
		this.newsFeedEntity = newsFeedEntity;
	}

	/**
	 * 定义VideoPlayerEntity对象,并传递模式值
	 * 将video和鲜事实体值赋给VideoPlayerEntity对象
	 * 实例化intent 打开 VideoPlayerActivity界面
	 */
	@Override
	public void onClick(View v) {
		// The player entity is built in SOCIAL mode and carries both the video and its entry.
		VideoPlayerEntity videoPlayerEntity = new VideoPlayerEntity(VideoPlayerEntity.VideoPlayModel.SOCIAL);
		videoPlayerEntity.setVideo(video);
		videoPlayerEntity.setData(newsFeedEntity);
		Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
		// The player screen must read the entity under this same extra key.
		intent.putExtra("VideoPlayerEntity", videoPlayerEntity);
		adapter.context.startActivity(intent);
	}
}
