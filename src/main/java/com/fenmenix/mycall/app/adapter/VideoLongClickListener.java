/*
 * Shows SocialCircleActivity's video menu on a long press of a feed video, using the video and
 * entry fixed when the listener was built.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;

/**
 * 点击视频长点击事件监听
 * @param 调用者
 * @param 传过来的视频实体
 * @param 传过来的鲜事实体
 */
class VideoLongClickListener implements View.OnLongClickListener {

	final NewsFeedAdapter adapter;
	final SCVideoEntity video;
	final NewsFeedEntity newsFeedEntity;

	/**
	 * 构造方法  初始化调用者与传过来的实体
	 * @param 调用者
	 * @param 传过来的视频实体的值
	 * @param 传过来的鲜事实的值
	 */
	VideoLongClickListener(NewsFeedAdapter adapter, SCVideoEntity sCVideoEntity, NewsFeedEntity newsFeedEntity) {
		this.adapter = adapter;
		this.video = sCVideoEntity;
		this.newsFeedEntity = newsFeedEntity;
	}

	/**
	 * 视频实体的状态值为0 且调用者为SocialCircleActivity时
	 * 调用方法showVideoLongClickMenu()
	 */
	@Override
	public boolean onLongClick(View v) {
		// Only a video whose status is 0 gets the menu.
		if (video.getStatus() == 0 && adapter.context instanceof SocialCircleActivity) {
			((SocialCircleActivity) adapter.context).showVideoLongClickMenu(newsFeedEntity);
		}
		// False is returned in every case, so the press is never marked consumed.
		return false;
	}
}
