/*
 * Connects the pull-to-refresh list to the activity: pulling down calls loadNewData and pulling up
 * calls loadHistoryData. SocialCircleHandler's cases 2 and 3 end the pull-down animation, and
 * cases 4 and 5 end the pull-up one.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.widget.ListView;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.widget.pulltorefresh.PullToRefreshBase;
import com.fenmenix.mycall.widget.pulltorefresh.PullToRefreshListener;

/**
 *	Description:	新鲜事界面刷新或加载更多实现
 */
class SocialCircleRefreshListener implements PullToRefreshListener<ListView>{
	final SocialCircleActivity activity;
	
	SocialCircleRefreshListener(SocialCircleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		DebugLog.logDebug("SocialCircleActivity", "onPullDownToRefresh()");
		activity.loadNewData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		DebugLog.logDebug("SocialCircleActivity", "onPullUpToRefresh()");
		activity.loadHistoryData();
	}
}
