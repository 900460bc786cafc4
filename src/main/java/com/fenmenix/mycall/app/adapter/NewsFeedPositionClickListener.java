/*
 * Asks SocialCircleActivity to confirm deleting a feed entry when its delete control is tapped,
 * passing the entry and its list position from the view's tags.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 新鲜事删除点击事件
 */
class NewsFeedPositionClickListener implements View.OnClickListener {
	
	final NewsFeedAdapter adapter;
	/**
	 * 构造方法  初始化
	 */
	NewsFeedPositionClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 从v的tag里取到新鲜事实体值 和 位置 分别给newsFeedEntity position
	 * if 如果调用者的类型为SocialCircleActivity 调用方法showDeleteConfirmDialog()
	 */
	@Override
	public void onClick(View v) {
		NewsFeedEntity newsFeedEntity = (NewsFeedEntity) v.getTag(R.string.tag_key_newsfeed);
		// Both tags are read before the context check, so a missing position tag throws even
		// outside SocialCircleActivity.
		int position = (Integer) v.getTag(R.string.tag_key_position);
		if (adapter.context instanceof SocialCircleActivity) {
			((SocialCircleActivity) adapter.context).showDeleteConfirmDialog(newsFeedEntity, position);
		}
	}
}
