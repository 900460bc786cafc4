package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 消息长点击监听事件类
 * @param 调用者
 */
class NewsFeedMsgLongClickListener implements View.OnLongClickListener {

	final NewsFeedAdapter adapter;
	
	/**
	 * 初始化调用者
	 */
	NewsFeedMsgLongClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * if 如果调用者类型为SocialCircleActivity
	 * 		以R.string.tag_key_newsfeed作为key
	 * 					获取newsFeedEntity值
	 * ① 如果newsFeedEntity不为null 且 newsFeedEntity的id不为空
	 * 		调用SocialCircleActivity类的showPicLongClickMenu方法
	 * 显示菜单时返回true 否则返回false
	 */
	@Override
	public boolean onLongClick(View v) {
		if (adapter.context instanceof SocialCircleActivity) {
			NewsFeedEntity newsFeedEntity = (NewsFeedEntity) v.getTag(R.string.tag_key_newsfeed);
			if (newsFeedEntity != null && newsFeedEntity.hasMsgId()) {
				((SocialCircleActivity) adapter.context).showPicLongClickMenu(newsFeedEntity, 0);
				return true;
			}
		}
		// The press is consumed only when the menu opens; the picture menu always opens at index 0.
		return false;
	}
}
