/*
 * Toggles the like flag kept in the tapped view's tag, reports the new flag with the entry and
 * position to SocialCircleActivity, then collapses the row's action bar.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

import java.util.ArrayList;

/**
 * 赞点击事件监听类
 * @param 调用者
 */
class PraiseClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;

	/**
	 * 构造方法  初始化调用者
	 */
	PraiseClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 获取v的tag的相关属性
	 * 	如果点击的是赞则取消赞，否则赞
	 * if调用者类型为SocialCircleActivity
	 * 	调用调用者的方法onPraiseViewClick2
	 * 隐藏展开的tagLayout
	 */
	@Override
	public void onClick(View v) {
		NewsFeedEntity newsFeedEntity = (NewsFeedEntity) v.getTag(R.string.tag_key_newsfeed);
		ArrayList list = (ArrayList) v.getTag(R.string.tag_key_praiselist);
		int position = (int) v.getTag(R.string.tag_key_position);
		LinearLayout tagLayout = ((FeedDetailHolder) v.getTag(R.string.tag_key_view)).tagLayout;
		// A missing or false flag becomes true and a true flag becomes false, so the first tap on
		// an untagged view reports a like; the flag flips even outside SocialCircleActivity.
		if (v.getTag(R.string.tag_key_ispraised) != null && (Boolean) v.getTag(R.string.tag_key_ispraised)) {
			v.setTag(R.string.tag_key_ispraised, false);
		} else {
			v.setTag(R.string.tag_key_ispraised, true);
		}
		if (adapter.context instanceof SocialCircleActivity) {
			((SocialCircleActivity) adapter.context).onPraiseViewClick2(newsFeedEntity, (Boolean) v.getTag(R.string.tag_key_ispraised), position);
		}

		// The action bar closes whatever the context.
		if (tagLayout.getVisibility() == View.VISIBLE) {
			tagLayout.setVisibility(View.GONE);
		}
	}
}
