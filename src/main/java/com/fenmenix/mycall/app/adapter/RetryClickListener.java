/*
 * Republishes the feed entry stored in the tapped retry control's tag through
 * SocialCircleActivity.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 重新尝试点击事件监听
 * @param 调用者
 */
class RetryClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;

	/**
	 * 构造方法  设置调用者
	 */
	RetryClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 以R.string.tag_key_newsfeed作为key 获取newsFeedEntity值
	 * if newsFeedEntity不为null 且 调用者为SocialCircleActivity对象
	 * 	将newsFeedEntity值的重试次数设置为0 调用SocialCircleActivity对象里的publishNewsFeed()方法
	 *       隐藏v
	 */
	@Override
	public void onClick(View v) {
		NewsFeedEntity newsFeedEntity = (NewsFeedEntity) v.getTag(R.string.tag_key_newsfeed);
		if (newsFeedEntity != null) {
			if (adapter.context instanceof SocialCircleActivity) {
				// The retry counter is reset first so publishing starts from zero attempts, and
				// the control is hidden afterwards; without an entry or outside
				// SocialCircleActivity nothing changes.
				newsFeedEntity.setRetryCounts(0);
				((SocialCircleActivity) adapter.context).publishNewsFeed(newsFeedEntity);
				v.setVisibility(View.GONE);
			}
		}
	}
}
