/*
 * Handles a tap on a feed entry's comment control: it reads the position, the feed entry and the
 * row holder from the tapped view's tags, hands the position and entry to the activity when the
 * context is SocialCircleActivity, then collapses the row's expanded action bar.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 评论点击事件监听类
 * @param 调用者
 */
class CommentClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;
	
	/**
	 * 构造方法 初始化调用者
	 */
	CommentClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 获取v的tag里的值
	 * if调用者类型为SocialCircleActivity
	 * 	调用SocialCircleActivity类里的对象方法
	 * if tagLayout可见
	 * 		隐藏tagLayout
	 */
	@Override
	public void onClick(View v) {
		// The view must carry an Integer under this key; a missing tag makes the unboxing throw.
		int position = (int) v.getTag(R.string.tag_key_position);
		NewsFeedEntity newsfeed = (NewsFeedEntity) v.getTag(R.string.tag_key_newsfeed);
		LinearLayout tagLayout = ((FeedDetailHolder) v.getTag(R.string.tag_key_view)).tagLayout;
		if (adapter.context instanceof SocialCircleActivity) {
			((SocialCircleActivity) adapter.context).onCommentViewClick3(position, newsfeed, null);
		}
		if (tagLayout.getVisibility() == View.VISIBLE) {
			tagLayout.setVisibility(View.GONE);
		}
	}
}
