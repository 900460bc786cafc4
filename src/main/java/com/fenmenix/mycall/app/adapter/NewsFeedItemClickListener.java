/*
 * Opens SocialCircleActivity's photo browser when a picture in a feed entry's grid is tapped,
 * starting at the tapped picture.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 鲜事点击事件
 * @param 调用者
 */
class NewsFeedItemClickListener implements AdapterView.OnItemClickListener {

	final NewsFeedAdapter adapter;
	
	/**
	 * 构造方法  初始化调用者
	 */
	NewsFeedItemClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 获取鲜事实体值 给 newsFeedEntity
	 * if 如果调用者类型为SocialCircleActivity 且 newsFeedEntity不为null
	 * 		调用方法
	 * 					newsFeedEntity 位置
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The entry is read from the parent AdapterView's tag, not from the tapped cell, so all
		// cells of one grid share it; the cell's position becomes the start index, e.g. the third
		// picture opens at index 2.
		NewsFeedEntity newsFeedEntity = (NewsFeedEntity) parent.getTag(R.string.tag_key_newsfeed);
		if (adapter.context instanceof SocialCircleActivity) {
			if (newsFeedEntity != null) {
				((SocialCircleActivity) adapter.context).openPhotoBrowser(newsFeedEntity, position);
			}
		}
	}
}
