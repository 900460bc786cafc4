/*
 * Maps pull gestures on the scroll view to MyVideoActivity.loadPage: pulling down calls it with
 * true, and pulling up calls it with false.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final MyVideoActivity activity;
	RefreshListener(MyVideoActivity parent){
		this.activity = parent;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadPage(true);
		// The refresh indicator is closed as soon as loadPage returns, not when its data arrives.
		activity.refreshLayout.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadPage(false);
		activity.refreshLayout.onRefreshComplete();
	}
}
