/*
 * On a tap, opens SocialCircleActivity's photo browser for the feed entry stored in the tapped
 * view's tag, always starting at picture index 0.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 图片点击事件监听类 （打开图片浏览器）
 * @param 调用者
 */
class NewsFeedCommentClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;
	
	/**
	 * 构造方法  初始对象调用者
	 */
	NewsFeedCommentClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 以R.string.tag_key_newsfeed作为key 获取newsfeed
	 * if newsfeed不为null 且 调用者为SocialCircleActivity
	 * 		打开图片浏览器
	 */
	@Override
	public void onClick(View v) {
		NewsFeedEntity newsfeed = (NewsFeedEntity) v.getTag(R.string.tag_key_newsfeed);
		// Nothing happens without an entry or outside SocialCircleActivity.
		if (adapter.context instanceof SocialCircleActivity && newsfeed != null) {
			((SocialCircleActivity) adapter.context).openPhotoBrowser(newsfeed, 0);
		}
	}
}
