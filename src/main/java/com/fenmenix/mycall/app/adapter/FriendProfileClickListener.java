/*
 * Forwards a tap on a friend's head picture to SocialCircleActivity with the friend entity from
 * the tapped view's tag; other contexts ignore the tap.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

/**
 * 好友头像点击事件
 * @param 调用者
 */
class FriendProfileClickListener implements View.OnClickListener {
	
	final NewsFeedAdapter adapter;
	/**
	 * 构造方法  初始化调用者
	 */
	FriendProfileClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 获取UserSimpleteInfoEntity对象的值 通过v设置
	 * if 调用者对象的值为SocialCircleActivity 调用方法
	 */
	@Override
	public void onClick(View v) {
		// The entity is passed on as found, with no null check.
		UserSimpleteInfoEntity userSimpleteInfoEntity = (UserSimpleteInfoEntity) v.getTag(R.string.tag_key_friendentity);
		if (adapter.context instanceof SocialCircleActivity) {
			((SocialCircleActivity) adapter.context).onFriendHeadViewClick2(userSimpleteInfoEntity);
		}
	}
}
