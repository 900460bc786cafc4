/*
 * On a long press of a feed entry's text, builds an item dialog whose list and handler depend on
 * whether the entry belongs to the current user: own entries get the plain menu, others get the
 * menu with a report item. The chosen handler receives this listener and the entry, and reaches
 * the context and current user through the adapter.
 */
package com.fenmenix.mycall.app.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 新鲜事长点击事件监听类
 * @param 调用者
 */
class NewsFeedLongClickMenuListener implements View.OnLongClickListener {
	
	final NewsFeedAdapter adapter;
	/**
	 * 构造方法 初始化调用者
	 */
	NewsFeedLongClickMenuListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 从v的tag里取鲜事实体的值 给newsFeedEntity
	 * if 调用者属于SocialCircleActivity
	 * 		if 鲜事实体为null 或没有msgid 或msgtype为3 返回false
	 * 		定义builder值为调用者
	 * 		if 鲜事实体的uid的值等于调用者当前的用户的uid的值
	 * 				调用方法setItems
	 * 		else 调用方法setItems（带举报）
	 * 		调用方法show
	 * 返回true
	 */
	@Override
	public boolean onLongClick(View v) {
		NewsFeedEntity newsFeedEntity = (NewsFeedEntity) v.getTag(R.string.tag_key_newsfeed);
		if (adapter.context instanceof SocialCircleActivity) {
			// Missing entries, entries without a message id and entries of message type 3 get no
			// menu and leave the press unconsumed.
			if (newsFeedEntity == null || !newsFeedEntity.hasMsgId() || newsFeedEntity.getMsgType() == 3) {
				return false;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
			// Ownership is a case-insensitive uid match; each item array must list its entries in
			// the order its handler's switch expects.
			if (newsFeedEntity.getUid().equalsIgnoreCase(adapter.currentUser.getUid())) {
				builder.setItems(R.array.socialcircle_content_longclick_item, new NewsFeedMenuClickListener(this, newsFeedEntity));
			} else {
				builder.setItems(R.array.socialcircle_content_longclick_item_with_report, new NewsFeedMenuWithReportClickListener(this, newsFeedEntity));
			}
			builder.show();
		}
		// True is also returned outside SocialCircleActivity, where no dialog is built.
		return true;
	}
}
