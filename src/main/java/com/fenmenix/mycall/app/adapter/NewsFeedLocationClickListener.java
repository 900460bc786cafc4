/*
 * Asks SocialCircleActivity to show a feed entry's location on a map when its location view is
 * tapped.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 地址点击事件监听类
 * @param 调用者
 */
class NewsFeedLocationClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;
	
	/**
	 * 构造方法
	 */
	NewsFeedLocationClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 点击动作方法  鲜事带有位置时交给SocialCircleActivity显示
	 */
	@Override
	public void onClick(View v) {
		if (adapter.context instanceof SocialCircleActivity) {
			NewsFeedEntity newsFeedEntity = (NewsFeedEntity) v.getTag(R.string.tag_key_newsfeed);
			// Taps are ignored when the view has no entry or the entry reports no location.
			if (newsFeedEntity != null && newsFeedEntity.hasLocation()) {
				((SocialCircleActivity) adapter.context).showLocationOnMap(newsFeedEntity);
			}
		}
	}
}
