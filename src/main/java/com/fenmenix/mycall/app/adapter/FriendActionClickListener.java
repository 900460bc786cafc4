/*
 * Forwards a tap on a friend's name to SocialCircleActivity, passing the friend entity stored in
 * the tapped view's tag; in any other context the tap does nothing.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

/**
 * 好友点击事件监听类
 * @param 调用者
 */
class FriendActionClickListener implements View.OnClickListener {
	
	final NewsFeedAdapter adapter;
	/**
	 * 构造方法 初始化调用者
	 */
	FriendActionClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 从v的tag里获取UserSimpleteInfoEntity值 给userSimpleteInfoEntity
	 * if  调用者为SocialCircleActivity类型 调用方法 将userSimpleteInfoEntity值作参数
	 */
	@Override
	public void onClick(View v) {
		// The entity is passed as found, including null when the tag is absent.
		UserSimpleteInfoEntity userSimpleteInfoEntity = (UserSimpleteInfoEntity) v.getTag(R.string.tag_key_friendentity);
		if (adapter.context instanceof SocialCircleActivity) {
			((SocialCircleActivity) adapter.context).onFriendNameViewClick2(userSimpleteInfoEntity);
		}
	}
}
