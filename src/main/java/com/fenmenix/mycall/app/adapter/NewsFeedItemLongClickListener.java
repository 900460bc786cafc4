/*
 * On a long press of a picture in a feed entry's grid, asks SocialCircleActivity to show the
 * picture menu for that entry and picture position.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 鲜事长点击事件
 * @param 调用者
 */
class NewsFeedItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final NewsFeedAdapter adapter;
	
	/**
	 * 构造方法 初始化调用者
	 */
	NewsFeedItemLongClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * if 如果调用者属于SocialCircleActivity
	 * 		获取鲜事实体值 并给newsFeedEntity 
	 * 		if 鲜事实体不为null 且newsFeedEntity 含有msgid 
	 * 			调用方法showPicLongClickMenu()
	 * 显示菜单时返回true 否则返回false
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter.context instanceof SocialCircleActivity) {
			NewsFeedEntity newsFeedEntity = (NewsFeedEntity) parent.getTag(R.string.tag_key_newsfeed);
			// Entries without a message id get no menu.
			if (newsFeedEntity != null && newsFeedEntity.hasMsgId()) {
				((SocialCircleActivity) adapter.context).showPicLongClickMenu(newsFeedEntity, position);
				// True consumes the long press only when the menu opens; otherwise false leaves it
				// to the grid's normal handling.
				return true;
			}
		}
		return false;
	}
}
