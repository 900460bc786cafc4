/*
 * Scroll listener for the feed list. Each change of scroll state hides the adapter's tip and the
 * comment bar, and both callbacks write a debug log line. The cases for individual scroll states
 * take no action.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.widget.AbsListView;

import com.fenmenix.mycall.app.manager.DebugLog;

/**
 * 动态列表滚动事件监听
 */
class SocialCircleScrollListener implements AbsListView.OnScrollListener {
	private final SocialCircleActivity activity;
	
	SocialCircleScrollListener(SocialCircleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		DebugLog.logDebug((Object) "SocialCircleActivity", "onScroll()");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The adapter can still be null here, so the tip is hidden only once it exists.
		// hideCommentBar runs either way.
		if (activity.adapter != null){
			activity.adapter.hideTip();
		}
		
		// 隐藏回复框
		activity.hideCommentBar();
		
		DebugLog.logDebug((Object) "SocialCircleActivity", "onScrollStateChanged()");
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// 滚动的惯性滑动的状态

			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 不处于滚动状态
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// 手指接触屏幕并移动的状态
			break;
		}
	}
	
}
