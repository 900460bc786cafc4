/*
 * On a long press of a feed entry's location view, asks SocialCircleActivity for the location menu
 * of entries that have a message id.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 长点击事件监听类
 */
class NewsFeedLongClickActionListener implements View.OnLongClickListener {

	final NewsFeedAdapter adapter;
	/**
	 * 构造方法 初始化调用者的值
	 */
	NewsFeedLongClickActionListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 判定adapter的context是否是SocialCircleActivity
	 * 是
	 * 则定义NewsFeedEntity类型的newsFeedEntity
	 * 以R.string.tag_key_newsfeed作为key 赋值给newsFeedEntity 
	 * if 如果newsFeedEntity不为null 且 newsFeedEntity对象hasMsgId()
	 * 		context对象调用方法
	 * 					newsFeedEntity
	 * 返回false
	 */
	@Override
	public boolean onLongClick(View v) {
		if (adapter.context instanceof SocialCircleActivity) {
			NewsFeedEntity newsFeedEntity = (NewsFeedEntity) v.getTag(R.string.tag_key_newsfeed);
			if (newsFeedEntity != null && newsFeedEntity.hasMsgId()) {
				((SocialCircleActivity) adapter.context).showLocationLongClickMenu(newsFeedEntity);
			}
		}
		// False is returned in every case, so the press is never marked consumed and the view may
		// still treat its release as a click.
		return false;
	}
}
